/*
 * Lays out saved images as square cells in a RecyclerView, each loaded by Glide from a name
 * resolved under the "Blur Photo Editor" folder of external storage. The cell size is fixed once
 * from the screen width read in the constructor, so every holder created later shares it. Tapping
 * a cell passes its position to CreationClickListener, which opens the detail screen.
 */
package adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.image.blurbackground.R;
import com.image.blurbackground.activity.MyCreationActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.util.ArrayList;

public class MyCreationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Display width in pixels, read once at construction and final, so later size changes are not
     * picked up.
     */
    public final int screenWidth;
    public MyCreationActivity activity;
    public ArrayList<String> paths;

    public MyCreationAdapter(MyCreationActivity myActivity, ArrayList<String> myCreation) {
        this.activity = myActivity;
        this.paths = myCreation;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);

        screenWidth = displayMetrics.widthPixels;
    }

    @Override
    public int getItemCount() {
        return this.paths.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder viewHolder = (ImageViewHolder) holder;
        // The path is rebuilt on every bind, so entries must be plain file names relative to that
        // folder.
        String url = Environment.getExternalStorageDirectory() + File.separator + "Blur Photo Editor/" + paths.get(position);
        Log.d("path111", url);
        RequestBuilder<Drawable> request = Glide.with(activity).load(url);
        request.thumbnail(0.3f);
        request.into(viewHolder.imageView);
        viewHolder.itemView.setOnClickListener(new CreationClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.my_creation_item, parent, false);
        return new ImageViewHolder(view);
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(final View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.imageView3);
            // Half the screen width in both directions, so a 1080-pixel-wide screen gives 540 by
            // 540 cells.
            imageView.getLayoutParams().width = screenWidth / 2;
            imageView.getLayoutParams().height = screenWidth / 2;
        }
    }
}

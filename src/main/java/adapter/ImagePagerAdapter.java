/*
 * Shows saved images one per page in a ViewPager, each loaded by Glide from a file name resolved
 * under the "Blur Photo Editor" folder of external storage. The page view is itself the key object
 * returned from instantiateItem, so isViewFromObject compares by identity and destroyItem removes
 * that same view. Tapping a page opens it full screen.
 */
package adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import android.support.v4.view.PagerAdapter;

import com.image.blurbackground.R;
import com.image.blurbackground.activity.MyCreationDisplay;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
    public ArrayList<String> paths;
    public MyCreationDisplay activity;

    public ImagePagerAdapter(MyCreationDisplay activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pager_item, container, false);
        ImageView imageView = view.findViewById(R.id.imageView2);

        // Stored entries are names relative to that folder, so "a.jpg" becomes the storage root
        // plus "/Blur Photo Editor/a.jpg".
        String url = Environment.getExternalStorageDirectory() + File.separator + "Blur Photo Editor/" + paths.get(position);

        RequestBuilder<Drawable> request = Glide.with(activity).load(url);

        request.thumbnail(0.1f);
        request.into(imageView);

        // The listener receives the resolved path rather than the position, so it does not depend
        // on the list later.
        imageView.setOnClickListener(new FullDisplayClickListener(this, url));

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        return v == obj;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // No fixed position, so pages are rebuilt on refresh
        return POSITION_NONE;
    }

}

/*
 * Feeds a list of app entries into an image slider, one page per entry. Each page shows the
 * entry's name and icon, and tapping it opens the entry's link through a UrlClickListener that
 * looks the entry up again by position when tapped. The adapter keeps the list it was given, so
 * changes to that list show up in getCount and in later binds.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.image.blurbackground.R;
import model.AppInfo;

import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;

public class AppListAdapter extends SliderViewAdapter {
    public Context context;
    public ArrayList<AppInfo> apps;

    public AppListAdapter(Context context, ArrayList<AppInfo> myApps) {
        this.context = context;
        this.apps = myApps;
    }

    @Override
    public SliderViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SliderViewAdapter.ViewHolder holder, int position) {
        AppViewHolder viewHolder = (AppViewHolder) holder;
        // A new listener is made on every bind because recycled holders can be bound to a
        // different position.
        viewHolder.root.setOnClickListener(new UrlClickListener(this, position));
        viewHolder.title.setText(apps.get(position).name);

        Glide.with(viewHolder.root).load(apps.get(position).icon).centerCrop().into(viewHolder.icon);
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    public class AppViewHolder extends SliderViewAdapter.ViewHolder {


        public ImageView icon;
        public TextView title;
        public View root;

        public AppViewHolder(View root) {
            super(root);
            this.icon = (ImageView) root.findViewById(R.id.iv_auto_image_slider);
            this.title = (TextView) root.findViewById(R.id.tv_auto_image_slider);
            this.root = root;
        }
    }
}

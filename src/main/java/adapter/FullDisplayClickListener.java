/*
 * Click handler for a pager page that opens FullDisplayActivity with the image's absolute file
 * path in the "path" extra; unlike the grid handler, it leaves the pager activity open beneath it.
 */
package adapter;

import android.content.Intent;
import android.view.View;

import com.image.blurbackground.activity.FullDisplayActivity;

public class FullDisplayClickListener implements View.OnClickListener {
    public final ImagePagerAdapter adapter;
    public final String path;

    public FullDisplayClickListener(ImagePagerAdapter adapter, String path) {
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        Intent myIntent = new Intent(adapter.activity, FullDisplayActivity.class);
        myIntent.putExtra("path", path);
        adapter.activity.startActivity(myIntent);
    }
}

/*
 * Builds the file path from external storage's "Blur Photo Editor" folder and the current pager
 * entry. It sends that file as an ACTION_SEND image stream with a file Uri from Uri.fromFile.
 */
package app.blur.ui.listener;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.image.blurbackground.activity.MyCreationDisplay;

import java.io.File;

/**
 * Shares the picture on the current page through the system chooser.
 */
public class ShareClickListener implements View.OnClickListener {
    public final MyCreationDisplay activity;

    public ShareClickListener(MyCreationDisplay activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The pager position indexes imagePaths, so the list and the pager's pages must stay in
        // the same order.
        File file = new File(Environment.getExternalStorageDirectory() + "/Blur Photo Editor/" + activity.imagePaths.get(activity.viewPager.getCurrentItem()));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        // The chooser shows every time, even when the user has set a default share app.
        activity.startActivity(Intent.createChooser(intent, "Share Image"));
    }
}

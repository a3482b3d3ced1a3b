/*
 * Deletes the file under external storage's "Blur Photo Editor" folder that the current pager
 * entry names. It then drops that entry from the shared list and refreshes the adapter.
 */
package app.blur.ui.listener;

import android.os.Environment;

import com.image.blurbackground.activity.MyCreationDisplay;
import com.image.blurbackground.callback.DeleteCallback;

import dialog.DeleteDialog;

import java.io.File;

/**
 * Deletes the picture on the current page; with none left, goes back to the grid.
 */
public class DeleteImageCallback implements DeleteCallback {
    public final MyCreationDisplay activity;
    public final DeleteDialog dialog;

    public DeleteImageCallback(MyCreationDisplay activity, DeleteDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDeleteConfirmed() {
        // The index is read before the list changes, so both the file path and the removal use the
        // same entry.
        int current = activity.viewPager.getCurrentItem();
        File file = new File(Environment.getExternalStorageDirectory() + "/Blur Photo Editor/" + activity.imagePaths.get(current));
        // The result of delete is not checked, so the entry leaves the list whether or not the
        // file was removed.
        file.delete();
        activity.imagePaths.remove(current);
        activity.adapter.notifyDataSetChanged();
        dialog.dialog.dismiss();
        // After the last picture is deleted, going back leaves no empty pager on screen.
        if (activity.imagePaths.isEmpty()) {
            activity.onBackPressed();
        }
    }
}

/*
 * Each tap builds a new DeleteDialog and gives it a DeleteImageCallback that holds this same
 * dialog, so the callback can dismiss it. The dialog is not cancelable, so only its own buttons
 * close it.
 */
package app.blur.ui.listener;

import android.view.View;

import com.image.blurbackground.activity.MyCreationDisplay;

import dialog.DeleteDialog;

/**
 * Asks for confirmation before the current picture is deleted.
 */
public class DeleteClickListener implements View.OnClickListener {
    public final MyCreationDisplay activity;

    public DeleteClickListener(MyCreationDisplay activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DeleteDialog deleteDialog = new DeleteDialog(activity);
        deleteDialog.listener = new DeleteImageCallback(activity, deleteDialog);
        deleteDialog.setCancelable(false);
        deleteDialog.show(activity.getFragmentManager(), "");
    }
}

/*
 * Confirms a delete by casting the dialog's listener to DeleteCallback and calling it; this
 * handler does not dismiss the dialog itself.
 */
package dialog;

import android.view.View;

import com.image.blurbackground.callback.DeleteCallback;

public class DeleteClickListener implements View.OnClickListener {
    public final DeleteDialog dialog;

    public DeleteClickListener(DeleteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ((DeleteCallback) DeleteDialog.getListener(dialog)).onDeleteConfirmed();
    }
}

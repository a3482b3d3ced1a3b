/*
 * Tells the new-image dialog's listener that the camera was chosen, then dismisses; setListener
 * must have been called beforehand.
 */
package dialog;

import android.view.View;

public class TakePhotoClickListener implements View.OnClickListener {
    public final NewImageDialog dialog;

    public TakePhotoClickListener(NewImageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NewImageDialog.getListener(dialog).onTakePhotoClick();
        dialog.dialog.dismiss();
    }
}

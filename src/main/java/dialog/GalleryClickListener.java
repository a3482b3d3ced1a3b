/*
 * Tells the new-image dialog's listener that the gallery was chosen, then dismisses; a listener
 * must be set beforehand through setListener.
 */
package dialog;

import android.view.View;

public class GalleryClickListener implements View.OnClickListener {
    public final NewImageDialog dialog;

    public GalleryClickListener(NewImageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NewImageDialog.getListener(dialog).onGalleryClick();
        dialog.dialog.dismiss();
    }
}

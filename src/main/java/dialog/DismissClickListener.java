/*
 * Closes the new-image dialog without calling either the camera or the gallery callback.
 */
package dialog;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final NewImageDialog dialog;

    public DismissClickListener(NewImageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
    }
}

/*
 * Closes the quit dialog without quitting, using the Dialog field that its onCreateDialog fills
 * in.
 */
package dialog;

import android.view.View;

public class CancelQuitClickListener implements View.OnClickListener {
    public final QuitDialog dialog;

    public CancelQuitClickListener(QuitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
    }
}

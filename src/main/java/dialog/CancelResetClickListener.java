/*
 * Closes the reset dialog without calling its listener, unlike the confirm button.
 */
package dialog;

import android.view.View;

public class CancelResetClickListener implements View.OnClickListener {
    public final ResetDialog dialog;

    public CancelResetClickListener(ResetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
    }
}

/*
 * Confirms a reset. The dialog's listener is cast to ResetCallback and notified first, then the
 * dialog is dismissed, so the callback runs while the dialog is still showing.
 */
package dialog;

import android.view.View;

import com.image.blurbackground.callback.ResetCallback;

public class ConfirmResetClickListener implements View.OnClickListener {
    public final ResetDialog dialog;

    public ConfirmResetClickListener(ResetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ((ResetCallback) ResetDialog.getListener(dialog)).onResetConfirmed();
        dialog.dialog.dismiss();
    }
}

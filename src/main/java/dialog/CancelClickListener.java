/*
 * Closes the exit dialog through its stored Dialog, which is set only once onCreateDialog has run.
 */
package dialog;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final ExitAppDialog dialog;

    public CancelClickListener(ExitAppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
    }
}

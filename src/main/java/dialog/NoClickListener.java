/*
 * Closes the delete dialog without calling its listener, so nothing is confirmed.
 */
package dialog;

import android.view.View;

public class NoClickListener implements View.OnClickListener {
    public final DeleteDialog dialog;

    public NoClickListener(DeleteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
    }
}

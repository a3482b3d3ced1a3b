/*
 * Finishes the activity that hosts the exit dialog, ending that screen rather than only closing
 * the dialog.
 */
package dialog;

import android.view.View;

public class ExitClickListener implements View.OnClickListener {
    public final ExitAppDialog dialog;

    public ExitClickListener(ExitAppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.activity.finish();
    }
}

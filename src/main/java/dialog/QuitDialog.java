/*
 * Asks the user to confirm quitting in a full-width dialog with no title and a transparent
 * background. The cancel button only dismisses, while the quit button hands off to
 * QuitClickListener, which may show an interstitial before finishing the activity passed in. Both
 * handlers read the dialog field set in onCreateDialog.
 */
package dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.image.blurbackground.R;

import java.util.Objects;

@SuppressLint("ValidFragment")
public class QuitDialog extends DialogFragment {

    public Dialog dialog;
    public Activity activity;


    public QuitDialog(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        // Feature requests must come before setContentView; requireNonNull throws if the dialog
        // has no window.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_quit);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.findViewById(R.id.txtCancle).setOnClickListener(new CancelQuitClickListener(this));

        TextView txtQuit = (TextView) dialog.findViewById(R.id.txtQuit);
        txtQuit.setOnClickListener(new QuitClickListener(this));

        return dialog;
    }
}

/*
 * Confirms a reset in a full-width dialog with no title and a transparent background. The no
 * button only dismisses; the yes button calls the stored listener, cast to ResetCallback, and then
 * dismisses. The listener field is read through the static getListener, and both handlers depend
 * on the dialog field set in onCreateDialog.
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
public class ResetDialog extends DialogFragment {

    public Dialog dialog;
    public ResetListener listener;

    /**
     * Declares no methods; the confirm handler casts the listener to ResetCallback before calling
     * it.
     */
    public interface ResetListener {
    }

    public ResetDialog(Activity activity) {
    }

    public static ResetListener getListener(ResetDialog dialog) {
        return dialog.listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_reset);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        dialog.findViewById(R.id.txtNo).setOnClickListener(new CancelResetClickListener(this));
        TextView txtYes = (TextView) dialog.findViewById(R.id.txtYes);

        txtYes.setOnClickListener(new ConfirmResetClickListener(this));

        return dialog;
    }
}

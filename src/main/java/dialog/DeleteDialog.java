/*
 * Builds a confirmation dialog from the delete layout, with no title and a transparent background,
 * stretched to full width. The no button dismisses it. The delete button passes control to
 * whatever the listener field holds, which DeleteClickListener reads through the static
 * getListener. The dialog field is assigned in onCreateDialog, and both click handlers rely on it.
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
public class DeleteDialog extends DialogFragment {


    public Dialog dialog;
    public DeleteListener listener;

    public DeleteDialog(Activity activity) {
    }

    public interface DeleteListener {
    }

    public static DeleteListener getListener(DeleteDialog deleteView) {
        return deleteView.listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        // The title feature must be requested before setContentView, because the window rejects
        // feature requests once content has been added.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_delete);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        dialog.findViewById(R.id.txtNo).setOnClickListener(new NoClickListener(this));
        TextView txtDelete = (TextView) dialog.findViewById(R.id.txtDelete);

        txtDelete.setOnClickListener(new DeleteClickListener(this));

        return dialog;
    }
}

package dialog;

import com.image.blurbackground.activity.MainActivity;

public class QuitAdListener extends d.i.b.b.a.b_2 {
    public final QuitClickListener quitListener;

    public QuitAdListener(QuitClickListener view) {
        this.quitListener = view;
    }

    /**
     * Clears MainActivity's running flag, then finishes the activity that opened the dialog.
     */
    @Override
    public void a() {
        MainActivity.isRunning = false;
        quitListener.dialog.activity.finish();
    }
}

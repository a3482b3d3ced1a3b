package dialog;

/**
 * Load errors get no handling here, and the error code is dropped.
 */
public class AdFailureListener extends d.i.b.b.a.b_2 {
    public AdFailureListener(ExitAppDialog exitDialog) {
    }

    @Override
    public void a(int error) {
    }
}

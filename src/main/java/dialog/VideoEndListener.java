package dialog;

/**
 * Attached to ads with video. Its callback does nothing.
 */
public class VideoEndListener extends d.i.b.b.a.j.a_2 {
    public VideoEndListener(ExitAppDialog exitDialog) {
    }

    @Override
    public void a() {
    }
}

/*
 * Video callback attached to exit-dialog native ads that have video; the end of the video gets no
 * handling.
 */
package dialog;

import com.google.android.gms.ads.VideoController;

public class VideoEndListener extends VideoController.VideoLifecycleCallbacks {
    public VideoEndListener(ExitAppDialog exitDialog) {
    }

    @Override
    public void onVideoEnd() {
    }
}

/*
 * Ad listener for the exit dialog's native ad loader; load failures get no handling.
 */
package dialog;

import com.google.android.gms.ads.AdListener;

public class AdFailureListener extends AdListener {
    public AdFailureListener(ExitAppDialog exitDialog) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}

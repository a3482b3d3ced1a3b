// Stand-in for the Google Mobile Ads InterstitialAd (not rebuilt here).
package d.i.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class h_2 {
    public final a_2 a = new a_2();
    private String unitId;
    private b_2 listener;
    private boolean loaded;

    public h_2(Context context) {
    }

    public void a(String unitId) {
        this.unitId = unitId;
    }

    public boolean a() {
        return loaded;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    public class a_2 {
        public void a(Object request) {
            loaded = true;
        }

        public void c() {
            if (!loaded) {
                return;
            }
            loaded = false;
            new Handler(Looper.getMainLooper()).post(new ClosedRunnable());
        }
    }

    class ClosedRunnable implements Runnable {
        public void run() {
            if (listener != null) {
                listener.a();
            }
        }
    }
}

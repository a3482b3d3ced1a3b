// Stand-in for the Google Mobile Ads AdLoader (not rebuilt here).
package d.i.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.i.b.b.g.a.Mb;
import d.i.b.b.g.a.PZ;

public class c_2 {
    private final PZ loader;

    public c_2(Context context, PZ loader) {
        this.loader = loader;
    }

    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(new LoadedRunnable());
    }

    class LoadedRunnable implements Runnable {
        public void run() {
            if (loader.nativeListener != null) {
                loader.nativeListener.a.a(new Mb(loader.unitId));
            }
        }
    }
}

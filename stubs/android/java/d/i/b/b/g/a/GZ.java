// Stand-in for the Google Mobile Ads client singleton that makes AdLoader builders (not rebuilt here).
package d.i.b.b.g.a;

import android.content.Context;

public final class GZ {
    public static final GZ a = new GZ();
    public final c_2 c = new c_2();

    public static final class c_2 {
        public PZ a(Context context, String unitId, Ke adapterCreator) {
            return new PZ(unitId);
        }
    }
}

// Stand-in for the Google Mobile Ads AdListener wrapper (not rebuilt here).
package d.i.b.b.g.a;

import d.i.b.b.a.b_2;

public class mZ {
    public final b_2 a;

    public mZ(b_2 a) {
        this.a = a;
    }
}

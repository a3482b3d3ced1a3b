// Stand-in for the Google Mobile Ads AdRequest and its Builder (not rebuilt here).
package d.i.b.b.a;

public class d_2 {
    public final Object a = new Object();

    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}

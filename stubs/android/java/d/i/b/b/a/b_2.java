// Stand-in for the Google Mobile Ads AdListener (not rebuilt here).
package d.i.b.b.a;

public abstract class b_2 {
    public void a() {
    }

    public void a(int error) {
    }
}

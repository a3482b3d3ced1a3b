// Stand-in for the Google Mobile Ads UnifiedNativeAd (not rebuilt here).
package d.i.b.b.a.b;

public abstract class j {
    public abstract void a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract String e();

    public abstract String f();

    public abstract Double g();

    public abstract String h();

    public abstract d.i.b.b.a.j i();

    public interface a_2 {
        void a(j ad);
    }
}

// Stand-in for the Google Mobile Ads native ad loaded listener wrapper (not rebuilt here).
package d.i.b.b.g.a;

public class Tb {
    public final d.i.b.b.a.b.j.a_2 a;

    public Tb(d.i.b.b.a.b.j.a_2 a) {
        this.a = a;
    }
}

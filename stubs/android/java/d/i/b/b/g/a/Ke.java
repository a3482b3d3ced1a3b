// Stand-in for the Google Mobile Ads mediation adapter creator (not rebuilt here).
package d.i.b.b.g.a;

public class Ke {
}

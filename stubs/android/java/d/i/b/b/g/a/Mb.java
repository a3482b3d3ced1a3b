// Stand-in for the Google Mobile Ads loaded UnifiedNativeAd (not rebuilt here).
package d.i.b.b.g.a;

import android.graphics.drawable.Drawable;

public class Mb extends d.i.b.b.a.b.j {
    public Image c;
    private final String headline;

    public Mb(String headline) {
        this.headline = headline;
    }

    public void a() {
    }

    public String b() {
        return null;
    }

    public String c() {
        return null;
    }

    public String d() {
        return null;
    }

    public String e() {
        return headline;
    }

    public String f() {
        return null;
    }

    public Double g() {
        return null;
    }

    public String h() {
        return null;
    }

    public d.i.b.b.a.j i() {
        return new d.i.b.b.a.j();
    }

    public static class Image {
        public Drawable b;
    }
}

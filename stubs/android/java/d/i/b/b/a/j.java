// Stand-in for the Google Mobile Ads VideoController (not rebuilt here).
package d.i.b.b.a;

public class j {
    private a_2 callbacks;

    public boolean a() {
        return false;
    }

    public void a(a_2 callbacks) {
        this.callbacks = callbacks;
    }

    public abstract static class a_2 {
        public void a() {
        }
    }
}

// Stand-in for the Google Mobile Ads Preconditions.checkNotNull (not rebuilt here).
package b.b.i.a;

public class C {
    public static Object a(Object object, Object message) {
        if (object == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return object;
    }
}

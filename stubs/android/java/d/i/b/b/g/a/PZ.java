// Stand-in for the Google Mobile Ads AdLoader builder (not rebuilt here).
package d.i.b.b.g.a;

import android.os.RemoteException;

public class PZ {
    public final String unitId;
    public Tb nativeListener;
    public mZ adListener;

    public PZ(String unitId) {
        this.unitId = unitId;
    }

    public void a(Tb listener) throws RemoteException {
        nativeListener = listener;
    }

    public void b(mZ listener) throws RemoteException {
        adListener = listener;
    }

    public PZ ea() throws RemoteException {
        return this;
    }
}

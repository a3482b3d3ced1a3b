// Stand-in for the auto image slider's SliderViewAdapter (no package serves it).
package d.l.a;

import android.view.View;
import android.view.ViewGroup;

public abstract class h {
    public abstract a_2 a(ViewGroup parent);

    public abstract void a(a_2 holder, int position);

    public abstract int a();

    public static class a_2 {
        public final View itemView;

        public a_2(View itemView) {
            this.itemView = itemView;
        }
    }
}

// Stand-in for the device's RenderScript runtime: an Allocation made from a bitmap keeps that bitmap as its pixels.
package host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

@Implements(Allocation.class)
public class ShadowAllocation {
    private Bitmap bitmap;

    // createFromBitmap(rs, b) delegates here in android-all 35.
    @Implementation
    protected static Allocation createFromBitmap(RenderScript rs, Bitmap b, Allocation.MipmapControl mips, int usage) {
        Allocation allocation = reflector(AllocationReflector.class).createFromBitmap(rs, b, mips, usage);
        ShadowAllocation shadow = Shadow.extract(allocation);
        shadow.bitmap = b;
        return allocation;
    }

    /**
     * The platform's copyTo checks that the bitmap's size and format match the allocation and
     * throws if they do not; this stub checks neither and skips copying when the target is the
     * allocation's own bitmap.
     */
    @Implementation
    protected void copyTo(Bitmap b) {
        if (b == bitmap) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        ShadowScriptIntrinsicBlur.writePixels(b, pixels, width, height);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @ForType(Allocation.class)
    interface AllocationReflector {
        @Static
        @Direct
        Allocation createFromBitmap(RenderScript rs, Bitmap b, Allocation.MipmapControl mips, int usage);
    }
}

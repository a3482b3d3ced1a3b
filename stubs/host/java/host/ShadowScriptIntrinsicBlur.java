// Stand-in for the device's RenderScript blur intrinsic: a separable Gaussian blur in Java.
package host;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.RSIllegalArgumentException;
import android.renderscript.ScriptIntrinsicBlur;

import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(ScriptIntrinsicBlur.class)
public class ShadowScriptIntrinsicBlur {
    private float radius = 5f;
    private Allocation input;

    @Implementation
    protected void setRadius(float radius) {
        if (radius <= 0 || radius > 25) {
            throw new RSIllegalArgumentException("Radius out of range (0 < r <= 25).");
        }
        this.radius = radius;
    }

    @Implementation
    protected void setInput(Allocation ain) {
        input = ain;
    }

    /**
     * Only allocations made through createFromBitmap carry a bitmap in their shadow here. The
     * platform also blurs allocations made in other ways, such as with createTyped, but for those
     * getBitmap gives null in this stub.
     */
    @Implementation
    protected void forEach(Allocation aout) {
        Bitmap src = ((ShadowAllocation) Shadow.extract(input)).getBitmap();
        Bitmap dst = ((ShadowAllocation) Shadow.extract(aout)).getBitmap();
        int w = src.getWidth();
        int h = src.getHeight();
        int[] pixels = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);

        // The platform's kernel: sigma = 0.4 r + 0.6 over ceil(r) taps each side, normalized.
        int kr = (int) Math.ceil(radius);
        float sigma = 0.4f * radius + 0.6f;
        float[] kernel = new float[2 * kr + 1];
        float sum = 0;
        for (int i = -kr; i <= kr; i++) {
            kernel[i + kr] = (float) Math.exp(-(i * i) / (2.0 * sigma * sigma));
            sum += kernel[i + kr];
        }
        for (int i = 0; i < kernel.length; i++) {
            kernel[i] /= sum;
        }

        // Premultiplied channels as the device blurs them, edges clamped.
        float[] premul = new float[4 * w * h];
        for (int p = 0; p < w * h; p++) {
            int c = pixels[p];
            float a = (c >>> 24) / 255f;
            premul[4 * p] = c >>> 24;
            premul[4 * p + 1] = ((c >> 16) & 0xff) * a;
            premul[4 * p + 2] = ((c >> 8) & 0xff) * a;
            premul[4 * p + 3] = (c & 0xff) * a;
        }
        float[] rows = new float[4 * w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                for (int i = -kr; i <= kr; i++) {
                    int s = 4 * (y * w + Math.min(w - 1, Math.max(0, x + i)));
                    int d = 4 * (y * w + x);
                    for (int ch = 0; ch < 4; ch++) {
                        rows[d + ch] += kernel[i + kr] * premul[s + ch];
                    }
                }
            }
        }
        float[] acc = new float[4];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                Arrays.fill(acc, 0f);
                for (int i = -kr; i <= kr; i++) {
                    int s = 4 * (Math.min(h - 1, Math.max(0, y + i)) * w + x);
                    for (int ch = 0; ch < 4; ch++) {
                        acc[ch] += kernel[i + kr] * rows[s + ch];
                    }
                }
                int a = Math.min(255, Math.round(acc[0]));
                int rgb = 0;
                if (a > 0) {
                    for (int ch = 1; ch < 4; ch++) {
                        rgb = (rgb << 8) | Math.min(255, Math.round(acc[ch] * 255f / acc[0]));
                    }
                }
                pixels[y * w + x] = (a << 24) | rgb;
            }
        }
        writePixels(dst, pixels, w, h);
    }

    // The device writes an allocation's bitmap whether or not the bitmap is mutable.
    static void writePixels(Bitmap dst, int[] pixels, int w, int h) {
        if (dst.isMutable()) {
            dst.setPixels(pixels, 0, w, 0, 0, w, h);
            return;
        }
        long nativePtr = ReflectionHelpers.getField(dst, "mNativePtr");
        ReflectionHelpers.callStaticMethod(Bitmap.class, "nativeSetPixels",
                ClassParameter.from(long.class, nativePtr),
                ClassParameter.from(int[].class, pixels),
                ClassParameter.from(int.class, 0),
                ClassParameter.from(int.class, w),
                ClassParameter.from(int.class, 0),
                ClassParameter.from(int.class, 0),
                ClassParameter.from(int.class, w),
                ClassParameter.from(int.class, h));
    }
}

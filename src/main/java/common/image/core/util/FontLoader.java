package common.image.core.util;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Loads the custom fonts kept in the assets' fonts folder.
 */
public class FontLoader {

    public static Typeface getTypefaceFromAssets(String fontName, Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
    }
}

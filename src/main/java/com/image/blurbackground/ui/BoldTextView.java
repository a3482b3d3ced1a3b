package com.image.blurbackground.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import android.support.v7.widget.AppCompatTextView;

import common.image.core.util.FontLoader;

/**
 * Custom TextView with bold font style support.
 * 
 * This TextView automatically loads and applies the custom bold font
 * when constructed.
 */
public class BoldTextView extends AppCompatTextView {

    /**
     * Constructor for programmatic creation.
     * 
     * @param context The Context the view is running in
     */
    public BoldTextView(Context context) {
        // The default text view style gives code-created instances the same theme styling as
        // inflated ones.
        super(context, null, android.R.attr.textViewStyle);
        applyTypeface(context);
    }

    /**
     * Constructor for inflation from XML.
     * 
     * @param context The Context the view is running in
     * @param attrs The attributes of the XML tag that is inflating the view
     */
    public BoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        applyTypeface(context);
    }

    /**
     * Constructor for inflation from XML with custom style.
     * 
     * @param context The Context the view is running in
     * @param attrs The attributes of the XML tag that is inflating the view
     * @param defStyle An attribute in the current theme that contains a reference to a style resource
     */
    public BoldTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The typeface is set after super, so it overrides any font from defStyle or the XML
        // attributes.
        applyTypeface(context);
    }

    /**
     * Applies the bold typeface using the FontLoader utility.
     * 
     * @param context The Context to use for loading the font
     */
    public final void applyTypeface(Context context) {
        // The asset file name is fixed here. Renaming the font asset requires changing this
        // string.
        Typeface customFont = FontLoader.getTypefaceFromAssets("bold_font.ttf", context);
        setTypeface(customFont);
    }
}

// Stand-in for the auto image slider's SliderView (no package serves it).
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import d.l.a.h;

public class SliderView extends LinearLayout {
    public SliderView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setSliderAdapter(h adapter) {
        removeAllViews();
        for (int position = 0; position < adapter.a(); position++) {
            h.a_2 holder = adapter.a(this);
            adapter.a(holder, position);
            addView(holder.itemView);
        }
    }
}

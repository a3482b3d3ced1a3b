// Stand-in for the auto image slider's SliderView (no package serves it).
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SliderView extends LinearLayout {
    public SliderView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Binds every position at once and lays all slides side by side, where the library's
     * SliderView shows and pages one slide at a time.
     */
    public void setSliderAdapter(SliderViewAdapter adapter) {
        removeAllViews();
        for (int position = 0; position < adapter.getCount(); position++) {
            SliderViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(this);
            adapter.onBindViewHolder(holder, position);
            addView(holder.itemView);
        }
    }
}

/*
 * A TextView whose constructors only pass through to TextView and whose one override reports focus
 * at all times, so marquee-ellipsized text keeps scrolling without the view holding real input
 * focus.
 */
package com.quanozo.menglib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoMarqueeTextView extends TextView {

    public AutoMarqueeTextView(Context context) {
        super(context);
    }

    public AutoMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoMarqueeTextView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
    }

    // Always report focus so the marquee keeps scrolling.
    @Override
    public boolean isFocused() {
        return true;
    }
}

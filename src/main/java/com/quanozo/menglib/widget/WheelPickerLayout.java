/*
 * A frame layout panel holding three WheelViews that are looked up after inflation. Tapping the
 * panel hides it. Whenever the panel stops being visible, the wheels are reset and hidden, so each
 * showing starts from blank wheels; prepare does the same reset before showing. The three getters
 * expose the wheels to callers.
 */
package com.quanozo.menglib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.quanozo.base.util.ViewUtils;
import com.quanozo.menglib.LibraryIds;

import kankan.wheel.widget.WheelView;

public class WheelPickerLayout extends FrameLayout {

    private WheelView leftWheel;
    private WheelView middleWheel;
    private WheelView rightWheel;

    public WheelPickerLayout(Context context) {
        super(context);
    }

    public WheelPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelPickerLayout(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Any failure here, such as a missing id or a view of another type, is swallowed and
        // leaves the later wheel fields null, which is why resetWheels checks each one. The click
        // listener is set first, so it is in place even if a lookup fails.
        try {
            setOnClickListener(new PickerClickListener(this));
            leftWheel = (WheelView) findViewById(LibraryIds.ViewIds.wv_left);
            middleWheel = (WheelView) findViewById(LibraryIds.ViewIds.wv_middle);
            rightWheel = (WheelView) findViewById(LibraryIds.ViewIds.wv_right);
            leftWheel.setVisibleItems(5);
            middleWheel.setVisibleItems(5);
            rightWheel.setVisibleItems(5);
        } catch (Exception ex) {
            // ignore this exception
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // onVisibilityChanged also fires when an ancestor's visibility changes, so hiding a parent
        // resets the wheels too; both INVISIBLE and GONE count.
        if (visibility != View.VISIBLE) resetWheels();
    }

    public void show() {
        ViewUtils.show(this);
    }

    public void hide() {
        ViewUtils.hide(this, true);
    }

    /**
     * Each wheel is hidden as well as reset, so after prepare every wheel stays hidden until a
     * caller shows it.
     */
    public void resetWheels() {
        if (leftWheel != null) {
            leftWheel.reset();
            ViewUtils.hide(leftWheel, true);
        }
        if (middleWheel != null) {
            middleWheel.reset();
            ViewUtils.hide(middleWheel, true);
        }
        if (rightWheel != null) {
            rightWheel.reset();
            ViewUtils.hide(rightWheel, true);
        }
    }

    /**
     * 收起并清空各滚轮，再显示面板
     */
    public void prepare() {
        resetWheels();
        show();
    }

    /**
     * Returns the middle wheel, which is null if inflation did not find it.
     */
    public WheelView getWheelView() {
        return middleWheel;
    }

    public WheelView getLeftWheel() {
        return leftWheel;
    }

    public WheelView getRightWheel() {
        return rightWheel;
    }
}

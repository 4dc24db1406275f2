/*
 * An image view that stretches bitmaps to the screen width while keeping their aspect ratio.
 * setImageBitmap scales the bitmap and recycles the input whenever a new bitmap is made.
 * setImageResource decodes the resource and routes it through that scaling only when it is
 * narrower than the screen; wider ones go to the parent unscaled.
 */
package com.quanozo.menglib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import com.quanozo.menglib.util.ScreenUtils;

public class FullWidthNetworkImageView extends NetworkImageView {

    public FullWidthNetworkImageView(Context context) {
        super(context);
    }

    public FullWidthNetworkImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullWidthNetworkImageView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
    }

    @Override
    public void setImageResource(int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        final Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId, options);
        // Wide bitmaps bypass the override, so a resource wider than the screen is shown at its
        // own size, not shrunk.
        if (bitmap.getWidth() >= ScreenUtils.getScreenWidth())  super.setImageBitmap(bitmap);
        else setImageBitmap(bitmap);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int screenWidth = ScreenUtils.getScreenWidth();

        // The height keeps the ratio using integer division. A 540×300 bitmap on a 1080-wide
        // screen becomes 1080×600, and 500×333 becomes 1080×719.
        final Bitmap targetBitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, height * screenWidth / width,
                true);
        // createScaledBitmap may return the same object when no scaling is needed, so only a
        // separate input is recycled; callers must not use the bitmap they passed in afterwards.
        if (targetBitmap != bitmap) bitmap.recycle();
        super.setImageBitmap(targetBitmap);
    }

}

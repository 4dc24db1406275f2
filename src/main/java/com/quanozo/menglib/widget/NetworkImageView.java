/*
 * An ImageView that loads its picture from a URL through the shared Universal Image Loader
 * instance, after passing the URL through HttpRequestHelper.buildUrl.
 */
package com.quanozo.menglib.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quanozo.menglib.util.FileTypeUtils;
import com.quanozo.menglib.util.HttpRequestHelper;

public class NetworkImageView extends ImageView {

    public NetworkImageView(Context context) {
        super(context);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
    }

    public void setImageUrl(String url) {
        // Empty URLs and URLs whose extension is not an image type are skipped silently, so the
        // view keeps whatever drawable it already had.
        if (TextUtils.isEmpty(url) || !FileTypeUtils.isImageExtension(FileTypeUtils.getFileExtension(url))) return;
        ImageLoader.getInstance().displayImage(HttpRequestHelper.buildUrl(url), this);
    }

}

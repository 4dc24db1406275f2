/*
 * Base for tips screens that consist of a single image. The layout is set in initListeners. After
 * the super call, onCreate looks up the image view, fills it with the drawable the subclass
 * returns from getImageRes, and makes a tap on it go back.
 */
package com.quanozo.mengsender.activity.tips.image;

import android.os.Bundle;
import android.widget.ImageView;

import com.quanozo.mengsender.R;
import com.quanozo.mengsender.activity.base.TitleActivity;

public abstract class TipsBaseActivity extends TitleActivity {

    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupImage();
    }

    @Override
    protected void initListeners() {
        // setupImage can only find iv_tips once this layout is set, so initListeners has to run
        // before setupImage.
        setContentView(R.layout.activity_tips);
    }

    private void setupImage() {
        imageView = (ImageView) findViewById(R.id.iv_tips);
        imageView.setImageResource(getImageRes());
        imageView.setOnClickListener(new TipsBackClickListener(this));
    }

    /**
     * Subclasses return the id of the drawable to display.
     */
    protected abstract int getImageRes();
}

/*
 * Shows a swipeable set of full-screen guide images, one ImageButton per drawable from
 * getPageImages, which subclasses override. Tapping any page but the last advances the pager, and
 * tapping the last runs the same exit as Back. Exiting saves the current version code as
 * lastGuidanceVersion, which SplashScreenActivity compares on later launches. It then finishes
 * when opened from "me", or otherwise starts autoLogin, whose outcome arrives in onConfigResult
 * and opens home or login.
 */
package com.quanozo.mengsender.activity.splash;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.quanozo.menglib.adapter.ViewListPagerAdapter;
import com.quanozo.menglib.util.AppInfo;
import com.quanozo.mengsender.R;
import com.quanozo.mengsender.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GuidanceActivity extends BaseActivity {
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private int[] pageImages;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageImages = getPageImages();
        setUpPager();
    }
    
    @Override
    public void onBackPressed() {
        // commit writes synchronously, so the saved version is stored before the screen moves on.
        AppInfo.getDefaultPreferences().edit().putInt("lastGuidanceVersion", AppInfo.getVersionCode()).commit();
        // The launching intent must have a data URI; a missing "from" parameter counts as not
        // "me".
        String fromPage = getIntent().getData().getQueryParameter("from");
        if (!"me".equals(fromPage)) {
            autoLogin();
        }
        else {
            finish();
        }
    }
    
    @Override
    public void onConfigResult(boolean successful) {
        super.onConfigResult(successful);
        if (successful) {
            openHome();
        }
        else {
            openLogin();
        }
    }
    
    
    protected int[] getPageImages() {
        return new int[] {
                R.drawable.guidance_new_user_1,
                R.drawable.guidance_new_user_2,
                R.drawable.guidance_new_user_3};
    }
    
    private void setUpPager() {
        List<View> views = new ArrayList<View>();
        for (int i = 0, count = pageImages.length; i < count; i++) {
            ImageButton btn = new ImageButton(this);
            btn.setImageResource(pageImages[i]);
            // Only the last page gets the exit listener, so with a single image that one page
            // exits.
            if (i == pageImages.length - 1) {
                btn.setOnClickListener(new GuidanceExitClickListener(this));
            }
            else {
                btn.setOnClickListener(new GuidanceNextClickListener(this));
            }
            views.add(btn);
        }
        
        pagerAdapter = new ViewListPagerAdapter(views);
        viewPager = new ViewPager(this);
        viewPager.setAdapter(pagerAdapter);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        viewPager.setLayoutParams(params);
        setContentView(viewPager);
    }
    
    final void showNextPage() {
        if (viewPager != null) {
            int pageCount = pagerAdapter.getCount();
            int nextIdx = viewPager.getCurrentItem() + 1;
            // The pager wraps to the first page: with three pages, index 2 plus one gives 3, which
            // resets to 0.
            if (nextIdx >= pageCount) {
                nextIdx = 0;
            }
            viewPager.setCurrentItem(nextIdx, true);
        }
    }
}

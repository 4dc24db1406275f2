/*
 * Shows the launch splash and then routes to guidance, home or login. On creation it either shows
 * the splash and starts a two-step timer through SplashHandler, or goes straight to autoLogin when
 * guidance is current and the splash was already shown. The timer first swaps in a loaded splash
 * bitmap, if there is one, and marks the splash shown. After a preference-set delay it compares
 * the saved guidance version with the current one and opens new-user guidance, returning-user
 * guidance or autoLogin, whose result comes back through onConfigResult.
 */
package com.quanozo.mengsender.activity.splash;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.util.AppInfo;
import com.quanozo.menglib.splash.SplashManager;
import com.quanozo.mengsender.R;
import com.quanozo.mengsender.activity.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class SplashScreenActivity extends BaseActivity {
    private Bitmap splashBitmap;
    private ImageView splashImage;
    private Handler handler;
    private int currentVersion;
    private int lastGuidanceVersion;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        MobclickAgent.updateOnlineConfig(this);
        MobclickAgent.setDebugMode(AppInfo.isDebugBuild());
        
        // clear splash shown flag
        if (SplashManager.isSplashValid()) {
            SplashManager.clearSplashShown();
        }
        
        currentVersion = AppInfo.getVersionCode();
        
        lastGuidanceVersion = AppInfo.getDefaultPreferences().getInt("lastGuidanceVersion", 0);
        // With current version 5, a saved version of 5 and the splash already shown, the activity
        // skips straight to autoLogin; a saved version of 3 shows the splash. A version code of 0
        // always shows it.
        if (currentVersion == 0 || lastGuidanceVersion < currentVersion || !SplashManager.hasShownSplash()) {
            initSplashView();
            handler = new SplashHandler(this);
            handler.sendEmptyMessageDelayed(1002, 2000);
        }
        else {
            autoLogin();
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Pending messages are dropped so the timer cannot navigate after the activity is
            // destroyed.
            handler.removeMessages(1002);
            handler.removeMessages(1001);
        }
    }
    
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning false without calling super drops every key event, so Back and all other keys
        // do nothing on this screen.
        return false;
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
    
    private void initSplashView() {
        splashImage = new ImageView(this);
        ViewGroup.LayoutParams params =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        splashImage.setLayoutParams(params);
        splashImage.setScaleType(ImageView.ScaleType.FIT_XY);
        setContentView(splashImage);
        splashImage.setImageResource(R.drawable.splash_screen);
        AlphaAnimation fadeIn = new AlphaAnimation(0.1f, 1.0f);
        fadeIn.setDuration(1000);
        splashImage.startAnimation(fadeIn);
        splashBitmap = SplashManager.loadSplashBitmap();
    }
    
    final void scheduleNextScreen() {
        if (splashBitmap != null) {
            splashImage.setImageBitmap(splashBitmap);
        }
        // The display time comes from the splash_show_time preference and falls back to 2000 ms
        // when it is unset.
        handler.sendEmptyMessageDelayed(1001, AppInfo.getDefaultPreferences().getInt("splash_show_time", 2000));
        SplashManager.markSplashShown();
    }
    
    final void navigateNext() {
        // A saved version of 0, the default when GuidanceActivity has never stored one, picks
        // new-user guidance. An older saved version, such as 3 against 5, picks returning-user
        // guidance.
        if (lastGuidanceVersion == 0) {
            goToNewUserGuidance();
        }
        else if (lastGuidanceVersion < currentVersion) {
            goToReturningUserGuidance();
        }
        else {
            autoLogin();
        }
    }
    
    private void goToNewUserGuidance() {
        Logger.info("new version, new user");
        openPage("guidancenewuser");
        // Finishing right after opening the page takes the splash off the back stack, using the
        // fade transition from finish.
        finish();
    }
    
    private void goToReturningUserGuidance() {
        Logger.info("new version, old user");
        openPage("guidance");
        finish();
    }
}

/*
 * Settings screen with logout, password change, a push notification switch and a debug entry shown
 * only in debug builds. Taps on the four rows go through one SettingClickListener. The push switch
 * starts from the default preferences and is watched by PushSwitchListener. The activity is also
 * its own accelerometer listener, registered in onResume and removed in onPause. A strong shake
 * within six seconds of onCreate vibrates the device and changes the Logger level.
 */
package com.quanozo.mengsender.activity.me;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import com.quanozo.base.util.Logger;
import com.quanozo.base.util.ViewUtils;
import com.quanozo.menglib.util.AppInfo;
import com.quanozo.mengsender.R;
import com.quanozo.mengsender.activity.base.TitleActivity;

public class SettingActivity extends TitleActivity implements SensorEventListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        // The shake window is measured from this time, so it starts at creation and does not
        // restart when the activity resumes.
        startTime = System.currentTimeMillis();
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listen for shakes that switch the log level
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stop listening for shakes
        sensorManager.unregisterListener(this);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_setting);
    }

    private void bindViews() {
        logoutButton = (Button) findViewById(R.id.btn_logout);
        changePasswordLayout = findViewById(R.id.lay_change_password);
        pushSettingLayout = findViewById(R.id.lay_push_setting);
        pushToggle = (CompoundButton) findViewById(R.id.tb_push_setting);
        debugLayout = findViewById(R.id.lay_debug);
        // The debug row is visible only in debug builds.
        ViewUtils.setVisible(debugLayout, AppInfo.isDebugBuild(), true);
        logoutButton.setOnClickListener(clickListener);
        pushSettingLayout.setOnClickListener(clickListener);
        changePasswordLayout.setOnClickListener(clickListener);
        debugLayout.setOnClickListener(clickListener);
        // initialize push setting from the default preferences.
        pushToggle.setChecked(AppInfo.getDefaultPreferences().getBoolean("pushEnabled", true));
        // The listener is attached after setChecked, so restoring the saved state does not trigger
        // it.
        pushToggle.setOnCheckedChangeListener(new PushSwitchListener(this));
    }

    final void logout() {
        getUserService().logout(new LogoutCallback(this)
                .prepareDialog(this, "正在退出登录..."));
    }

    final void togglePush() {
        // setChecked with a changed state fires PushSwitchListener, just as a direct toggle of the
        // switch does.
        pushToggle.setChecked(!pushToggle.isChecked());
    }

    private Button logoutButton;
    private View changePasswordLayout, pushSettingLayout, debugLayout;
    /**
     * The toggle to enable/disable push notification.
     */
    private CompoundButton pushToggle;

    /**
     * Creation time in milliseconds; the start of the six-second shake window.
     */
    private long startTime;
    private SensorManager sensorManager;
    private Vibrator vibrator;

    private View.OnClickListener clickListener = new SettingClickListener(this);

    @Override
    public void onSensorChanged(SensorEvent event) {
        // A shake within six seconds of opening switches the log level
        if (System.currentTimeMillis() - startTime <= 6000L) {
            int sensorType = event.sensor.getType();
            if (sensorType == Sensor.TYPE_ACCELEROMETER) {
                //values[0]:X轴，values[1]：Y轴，values[2]：Z轴
                float[] values = event.values;
                // Accelerometer values are in m/s², and gravity alone gives about 9.8 on one axis
                // at rest, so a reading above 15 on any axis is treated as a shake.
                if (Math.abs(values[0]) > 15.0F
                        || Math.abs(values[1]) > 15.0F
                        || Math.abs(values[2]) > 15.0F) {
                    // Vibrates for 500 ms as feedback; Android requires the vibrate permission for
                    // this call.
                    vibrator.vibrate(500);
                    // Debug builds set the level to Integer.MAX_VALUE; other builds set
                    // Log.VERBOSE (2), the lowest standard Android log level.
                    if (AppInfo.isDebugBuild()) {
                        Logger.level = Integer.MAX_VALUE;
                    } else {
                        Logger.level = Log.VERBOSE;
                    }
                    // Show the debug entry only in debug builds.
                    ViewUtils.setVisible(debugLayout, AppInfo.isDebugBuild(), true);
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}

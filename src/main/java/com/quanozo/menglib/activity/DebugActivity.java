/*
 * Debug screen with one switch that shows and changes the stored test-domain setting. Tapping the
 * row flips the switch, and DomainCheckListener saves the change.
 */
package com.quanozo.menglib.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.quanozo.menglib.LibraryIds;
import com.quanozo.menglib.util.AppInfo;

/**
 *  Debug
 */
public class DebugActivity extends TitleBarActivity {

  private View domainLayout;
  private CompoundButton domainToggle;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initDomainViews();
  }

  @Override protected void initListeners() {
    setContentView(LibraryIds.LayoutIds.activity_debug);
  }

  private void initDomainViews() {
    domainLayout = findViewById(LibraryIds.ViewIds.lay_domain);
    domainToggle = (CompoundButton)findViewById(LibraryIds.ViewIds.tb_domain);
    domainLayout.setOnClickListener(new DebugDomainClickListener(this));
    // The switch is set from the preference before its listener is added, so showing the stored
    // value does not save, reload and finish.
    domainToggle.setChecked(AppInfo.getPreferences("spf_domain").getBoolean("testDomain", false));
    domainToggle.setOnCheckedChangeListener(new DomainCheckListener(this));
  }

  final void toggleDomain() {
    domainToggle.setChecked(!domainToggle.isChecked());
  }
}

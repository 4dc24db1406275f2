/*
 * Base activity that logs each lifecycle callback and splits creation into ordered hooks:
 * setupBeforeCreate runs before the framework's onCreate, then initViews, then initListeners,
 * which in turn calls initLayout.
 */
package com.quanozo.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.quanozo.base.util.Logger;

public abstract class BaseActivity extends FragmentActivity {

	/**
	 * True from the end of onResume until onPause completes.
	 */
	private boolean resumed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		Logger.verbose("");
		// Runs ahead of super.onCreate so subclass settings are in place before the framework
		// creates the activity.
		setupBeforeCreate();
		super.onCreate(savedInstanceState);
		initViews();
		initListeners();
	}

	protected void setupBeforeCreate() {
	}

	@Override
	protected void onStart() {

		Logger.verbose("");
		super.onStart();
	}

	@Override
	protected void onResume() {

		Logger.verbose("");
		super.onResume();
		resumed = true;
	}

	@Override
	protected void onPause() {

		Logger.verbose("");
		super.onPause();
		resumed = false;
	}

	@Override
	protected void onStop() {

		Logger.verbose("");
		super.onStop();
	}

	@Override
	protected void onDestroy() {

		Logger.verbose("");
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {

		Logger.verbose("");
		super.onNewIntent(intent);
	}

	protected void initListeners() {
		// A subclass that overrides initListeners without calling super skips initLayout.
		initLayout();
	}

	protected void initLayout() {
	}

	protected void initViews() {

	}

}

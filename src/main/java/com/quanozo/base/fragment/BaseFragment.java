/*
 * Fragment base that only writes a verbose log entry at each lifecycle callback and
 * visibility-hint change before delegating to the framework. The message is empty;
 * Logger.formatMessage prefixes it with thread, file, line and method, so the log shows which
 * callback ran.
 */
package com.quanozo.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanozo.base.util.Logger;

public class BaseFragment extends Fragment {

	@Override
	public void onAttach(Activity activity) {

		Logger.verbose("");
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		Logger.verbose("");
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		Logger.verbose("");
		// Returns the framework default, which creates no view; subclasses with a layout must
		// override this.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		Logger.verbose("");
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart() {

		Logger.verbose("");
		super.onStart();
	}

	@Override
	public void onResume() {

		Logger.verbose("");
		super.onResume();
	}

	@Override
	public void onPause() {

		Logger.verbose("");
		super.onPause();
	}

	@Override
	public void onStop() {

		Logger.verbose("");
		super.onStop();
	}

	@Override
	public void onDestroyView() {

		Logger.verbose("");
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {

		Logger.verbose("");
		super.onDestroy();
	}

	@Override
	public void onDetach() {

		Logger.verbose("");
		super.onDetach();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		Logger.verbose("");
		super.setUserVisibleHint(isVisibleToUser);
	}
}

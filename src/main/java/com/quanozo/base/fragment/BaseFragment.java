package com.quanozo.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanozo.base.util.Logger;

/**
 * Each override logs a verbose line with the caller location, then delegates to super, so
 * behaviour is unchanged.
 */
public class BaseFragment extends Fragment {

	@Override
	public void onAttach(Activity activity) {

		Logger.verbose("");
		super.onAttach(activity);
	}

	@Override
	public void c(Bundle savedInstanceState) {

		Logger.verbose("");
		super.c(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		Logger.verbose("");
		// Returns the superclass view unchanged, so a subclass has to override this to supply a
		// layout.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void d(Bundle savedInstanceState) {

		Logger.verbose("");
		super.d(savedInstanceState);
	}

	@Override
	public void i() {

		Logger.verbose("");
		super.i();
	}

	@Override
	public void j() {

		Logger.verbose("");
		super.j();
	}

	@Override
	public void c_() {

		Logger.verbose("");
		super.c_();
	}

	@Override
	public void l() {

		Logger.verbose("");
		super.l();
	}

	@Override
	public void m() {

		Logger.verbose("");
		super.m();
	}

	@Override
	public void n() {

		Logger.verbose("");
		super.n();
	}

	@Override
	public void p() {

		Logger.verbose("");
		super.p();
	}

	@Override
	public void a(boolean isVisibleToUser) {
		Logger.verbose("");
		super.a(isVisibleToUser);
	}
}

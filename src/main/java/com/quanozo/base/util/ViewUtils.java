/*
 * Null-tolerant helpers for view visibility and enabled state; every method does nothing when
 * given null, and isVisible reports false for it.
 */
package com.quanozo.base.util;

import android.view.View;
import android.widget.EditText;

public class ViewUtils {

	public static boolean isVisible(View view) {

		return view != null && view.getVisibility() == View.VISIBLE;
	}

	public static void show(View view) {

		if (view != null) {
			view.setVisibility(View.VISIBLE);
		}
	}

	public static void setVisible(View view, boolean visible) {

		// The two-argument form hides with INVISIBLE, so the view keeps its layout space.
		setVisible(view, visible, false);
	}

	public static void setVisible(View view, boolean visible, boolean gone) {

		if (visible) {
			show(view);
		} else {
			hide(view, gone);
		}
	}

	public static void hide(View view) {

		hide(view, false);
	}

	public static void hide(View view, boolean gone) {

		if (view != null) {
			if (gone) {
				// GONE also removes the view from layout; INVISIBLE only stops drawing it.
				view.setVisibility(View.GONE);
			} else {
				view.setVisibility(View.INVISIBLE);
			}
		}
	}

	public static void makeReadOnly(EditText view) {
		if (view != null) {
			// Without a key listener the field ignores typed input.
			view.setKeyListener(null);
		}
	}

	public static void disable(View view) {
		if (view != null) {
			view.setEnabled(false);
		}
	}

}

/*
 * A guidance screen variant that supplies its own list of three page images to the base pager.
 */
package com.quanozo.mengsender.activity.splash;

import com.quanozo.mengsender.R;

public class GuidanceNewUserActivity extends GuidanceActivity {
	
	@Override
	protected int[] getPageImages() {
		return new int[] {
				R.drawable.guidance_new_user_1,
				R.drawable.guidance_new_user_2,
				R.drawable.guidance_new_user_3};
	}
	
}

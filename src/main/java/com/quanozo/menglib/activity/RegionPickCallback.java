/*
 * Reply handler for one region query; it remembers the level it asked for.
 */
package com.quanozo.menglib.activity;

import com.quanozo.menglib.ui2.DialogResponseHandler;
import com.quanozo.menglib.model.Region;
import com.quanozo.menglib.model2.RegionLevel;
import com.quanozo.menglib.util.GsonHolder;

import java.util.List;

class RegionPickCallback extends DialogResponseHandler {

	final RegionPickActivity activity;
	final RegionLevel level;

	RegionPickCallback(RegionPickActivity page, RegionLevel level) {
		activity = page;
		this.level = level;
	}

	@Override protected void onSuccess(String content) {
		// The reply is parsed as one Region whose children are the regions to show.
		List<Region> regions = GsonHolder.fromJson(content, Region.class).getChildren();
		// With no children, the grid and the level stay as they were.
		if (regions != null) {
			activity.level = level;
			activity.adapter.updateItems(regions);
		}
	}

	@Override protected void onFailure(String message) {
		com.quanozo.base.util.Logger.error(message);
	}
}

/*
 * Three-step region picker that loads provinces, then the chosen province's cities, then the
 * chosen city's districts into one grid. It returns the picked district, linked to its city and
 * province, as the "region" result. Each query's reply goes to RegionPickCallback, which swaps the
 * grid items and sets level.
 */
package com.quanozo.menglib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.quanozo.menglib.LibraryIds;
import com.quanozo.menglib.adapter.RegionAdapter;
import com.quanozo.menglib.model.Region;
import com.quanozo.menglib.model2.RegionLevel;

import java.util.ArrayList;

public class RegionPickActivity extends TitleBarActivity implements AdapterView.OnItemClickListener {

	private GridView gridView;
	RegionAdapter adapter;
	/**
	 * Level of the regions now in the grid; only the callback sets it, together with the items.
	 */
	RegionLevel level;
	private Region province, city;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initRegionGrid();
		loadRegions(1, RegionLevel.PROVINCE);
	}

	@Override
	protected void initListeners() {
		setContentView(LibraryIds.LayoutIds.activity_region_pick);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Region region = adapter.getItems().get(position);
		switch (level) {
			case PROVINCE:
				province = region;
				loadRegions(region.getId(), RegionLevel.CITY);
				break;
			case CITY:
				// Parents are linked as the user goes deeper, so the returned district leads to
				// its city and then to its province.
				region.setParent(province);
				city = region;
				loadRegions(region.getId(), RegionLevel.DISTRICT);
				break;
			case DISTRICT:
				region.setParent(city);
				returnResult(region);
				break;
		}
	}

	private void initRegionGrid() {
		gridView = (GridView) findViewById(LibraryIds.ViewIds.gv_region);
		adapter = new RegionAdapter(this, new ArrayList<Region>());
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
	}

	private void loadRegions(long id, RegionLevel level) {
		// Sends the enum ordinal, so the order of the RegionLevel constants decides what is
		// requested.
		getPlatformService().queryRegions(id, level.ordinal(), new RegionPickCallback(this, level).prepareDialog(this));
	}

	private void returnResult(Region region) {
		Intent data = new Intent();
		data.putExtra("region", region);
		setResult(RESULT_OK, data);
		finish();
	}
}

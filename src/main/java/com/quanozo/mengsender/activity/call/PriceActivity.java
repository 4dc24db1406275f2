/*
 * A price-lookup form. The user picks a brand on a wheel, a sender and a receiver region in the
 * region picker, and types a weight. The title search button then sends a price search. Wheel
 * changes set selectedBrand, and region picks come back through onActivityResult under request
 * codes 1002 and 1003. showPrices writes a returned list of prices into the price text view.
 */
package com.quanozo.mengsender.activity.call;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quanozo.base.util.ViewUtils;
import com.quanozo.menglib.adapter.WheelTextAdapter;
import com.quanozo.menglib.model.Brand;
import com.quanozo.menglib.model.Price;
import com.quanozo.menglib.model.PriceSearch;
import com.quanozo.menglib.model.Region;
import com.quanozo.menglib.util.RegionUtils;
import com.quanozo.menglib.util.ViewBindings;
import com.quanozo.mengsender.R;
import com.quanozo.mengsender.activity.base.TitleActivity;

import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

/**
 * 价格查询：快递公司、寄件地区、收件地区和重量
 */
public class PriceActivity extends TitleActivity implements View.OnClickListener, OnWheelChangedListener {
    /**
     * brandNames[i] is the name of brandList.get(i); both are set by BrandCallback.
     */
    List<Brand> brandList;
    String[] brandNames;
    /**
     * Null until the wheel first changes; the search then sends a null brand id.
     */
    private Brand selectedBrand;
    /**
     * Set only by a returned picker result; an unset region sends a null id.
     */
    private Region fromRegion, toRegion;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_price);
        findViewById(R.id.lay_brand).setOnClickListener(this);
        findViewById(R.id.lay_from_region).setOnClickListener(this);
        findViewById(R.id.lay_to_region).setOnClickListener(this);
    }

    @Override
    protected void setupTitleButtons() {
        getTitleBar().setRightButton(R.drawable.navi_search, this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lay_brand) {
            // The brands are loaded once; BrandCallback opens the wheel.
            if (brandList == null || brandList.isEmpty()) {
                // The empty check also fetches again when the last fetch returned no brands.
                getPlatformService().getBrandList(new BrandCallback(this).prepareDialog(this));
            } else {
                showBrandWheels();
            }
        } else if (v.getId() == R.id.lay_from_region) {
            // 1002 marks the sender region and 1003 the receiver; onActivityResult tells the two
            // apart by these codes.
            openRegionPickerForResult(1002);
        } else if (v.getId() == R.id.lay_to_region) {
            openRegionPickerForResult(1003);
        } else {
            // Any other click, which here is the title search button, runs the search.
            searchPrices();
        }
    }

    void showBrandWheels() {
        wheelPicker.prepare();
        WheelView wheel = wheelPicker.getWheelView();
        ViewUtils.show(wheel);
        wheel.setViewAdapter(new WheelTextAdapter(this, brandNames));
        wheel.addChangingListener(this);
        // indexOf gives -1 before any brand is chosen, and Math.max turns that into 0, so the
        // wheel starts on the first brand.
        wheel.setCurrentItem(Math.max(0, brandList.indexOf(selectedBrand)), false, true);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // newValue indexes brandList directly, because the wheel's adapter was built from
        // brandNames in the same order.
        selectedBrand = brandList.get(newValue);
        ((TextView) findViewById(R.id.tv_brand)).setText(selectedBrand.getName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the earlier region and its text unchanged.
        if (resultCode == RESULT_OK) {
            // The picker must return the chosen Region under the extra "region".
            Region region = (Region) data.getSerializableExtra("region");
            // Every request code other than 1002 is taken as the receiver's pick.
            if (requestCode == 1002) {
                fromRegion = region;
            } else {
                toRegion = region;
            }
            ((TextView) findViewById(requestCode == 1002 ? R.id.tv_from_region : R.id.tv_to_region))
                    .setText(RegionUtils.joinRegionNames(region, "  "));
        }
    }

    private void searchPrices() {
        PriceSearch search = new PriceSearch();
        search.setBrandId(selectedBrand == null ? null : selectedBrand.getId());
        search.setFromId(fromRegion == null ? null : fromRegion.getId());
        search.setToId(toRegion == null ? null : toRegion.getId());
        // A blank weight sends null. Otherwise Float.valueOf parses it, so " 2.5 " gives 2.5, and
        // text that is not a number throws NumberFormatException.
        String weight = ((TextView) findViewById(R.id.et_weight)).getText().toString().trim();
        search.setWeight(TextUtils.isEmpty(weight) ? null : Float.valueOf(weight));
        getPlatformService().searchPrices(search, new PriceListCallback(this).prepareDialog(this));
    }

    void showPrices(List<Price> prices) {
        StringBuilder text = new StringBuilder();
        for (Price price : prices) {
            // Each price line carries the brand selected when the result is shown, not when the
            // search was sent. The final trim drops the last newline.
            text.append(selectedBrand.getName()).append("  ").append(ViewBindings.formatPrice(price.getPrice(), true)).append('\n');
        }
        ((TextView) findViewById(R.id.tv_price)).setText(text.toString().trim());
    }
}

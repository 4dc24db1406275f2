/*
 * Lets the user look for couriers to add, either by a name keyword or by a brand and region pair,
 * and opens the courier search list with those filters in the query. Brands are fetched on the
 * first picker open and then reused. BrandListCallback fills brands and brandNames,
 * setupBrandWheel shows them, and BrandWheelListener writes each wheel change back to
 * selectedBrand. The region comes back from another screen through onActivityResult, and a
 * finished search list closes this screen too.
 */
package com.quanozo.mengsender.activity.manage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quanozo.base.util.ViewUtils;
import com.quanozo.menglib.adapter.WheelTextAdapter;
import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.model.Brand;
import com.quanozo.menglib.model.Region;
import com.quanozo.menglib.util.RegionUtils;
import com.quanozo.mengsender.R;
import com.quanozo.mengsender.activity.base.TitleActivity;

import java.util.List;

/**
 * 添加联系人。按关键词搜索，或选择公司、地区后提交搜索
 */
public class RelationAddActivity extends TitleActivity {
    private EditText searchText; // 搜索联系人
    private View brandLayout; // 公司品牌
    TextView brandText;
    private View regionLayout; // 地区
    private TextView regionText;

    private Region selectedRegion;
    /**
     * brands and brandNames are parallel arrays; both stay null until the first successful brand
     * load.
     */
    List<Brand> brands;
    String[] brandNames;
    Brand selectedBrand;
    private View.OnClickListener clickListener = new RegionBrandClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindViews looks up views by id, so the content view must already be set when it runs.
        bindViews();
    }

    @Override
    protected void initListeners() {
        setContentView(R.layout.activity_relation_add);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 1002 returns a Region under "region". Its names are joined with two
            // spaces for the label.
            if (requestCode == 1002) {
                selectedRegion = (Region) data.getSerializableExtra("region");
                regionText.setText(RegionUtils.joinRegionNames(selectedRegion, "  "));
            } else if (requestCode == 3001) {
                finish();
            }
        }
    }

    @Override
    public void setupTitleButtons() {
        getTitleBar().setRightButton(R.drawable.navi_search, new RelationSearchClickListener(this));
    }

    private void bindViews() {
        searchText = (EditText) findViewById(R.id.et_specify);
        brandLayout = findViewById(R.id.lay_brand);
        brandText = (TextView) findViewById(R.id.tv_brand);
        regionLayout = findViewById(R.id.lay_region);
        regionText = (TextView) findViewById(R.id.tv_region);

        brandLayout.setOnClickListener(clickListener);
        regionLayout.setOnClickListener(clickListener);
    }

    final void showBrandPicker() {
        // Brands load lazily. The first call fetches them and BrandListCallback opens the wheel;
        // later calls reuse the stored arrays.
        if (brands == null || brandNames == null) {
            loadBrands();
        } else {
            setupBrandWheel();
        }
    }

    final void setupBrandWheel() {
        ViewUtils.show(wheelPicker.getWheelView());
        wheelPicker.getWheelView().setViewAdapter(new WheelTextAdapter(this, brandNames));
        wheelPicker.getWheelView().addChangingListener(new BrandWheelListener(this));
        // The wheel reopens on the current choice. It uses the brand whose id equals
        // selectedBrand's id, with null matching null, or the first entry if none matches.
        int defaultItem = 0;
        if (selectedBrand != null) {
            final int size = brands.size();
            for (int i = 0; i < size; i++) {
                Long brandId = brands.get(i).getId();
                if (brandId == null ? selectedBrand.getId() == null : brandId.equals(selectedBrand.getId())) {
                    defaultItem = i;
                    break;
                }
            }
        }
        wheelPicker.getWheelView().setCurrentItem(defaultItem, false, true);
        wheelPicker.show();
    }

    private void loadBrands() {
        getPlatformService().getBrandList(new BrandListCallback(this)
                .prepareDialog(this, "正在加载公司列表..."));
    }

    final void searchRelations() {
        String nameKeyword = searchText.getText().toString().trim();
        // A search needs either a keyword or both a brand and a region. A brand alone with no
        // keyword is rejected.
        if (TextUtils.isEmpty(nameKeyword) && (selectedBrand == null || selectedRegion == null)) {
            showToast("请填写搜索条件");
        } else {
            Long brandId = null, regionId = null;
            if (selectedBrand != null) {
                brandId = selectedBrand.getId();
            }
            if (selectedRegion != null) {
                regionId = selectedRegion.getId();
            }
            startSearchList(nameKeyword, brandId, regionId);
        }
    }

    private void startSearchList(String keyword, Long brandId, Long regionId) {
        Uri.Builder searchUri = Uri.parse(MengApplication.getInstance().buildUrl("couriersearchlist")).buildUpon();
        if (!TextUtils.isEmpty(keyword)) {
            searchUri.appendQueryParameter("name", keyword);
        }
        // The brand and region filters are only sent as a pair. With a keyword and just one of
        // them, only the name is sent.
        if (brandId != null && regionId != null) {
            searchUri.appendQueryParameter("brandId", String.valueOf(brandId));
            searchUri.appendQueryParameter("regionId", String.valueOf(regionId));
        }
        openUrlForResult(searchUri.toString(), 3001);
    }
}

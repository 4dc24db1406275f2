/*
 * Shows one courier's profile, chosen by the userId query parameter of the launching URI, and lets
 * the user mark that courier as favorite (FREIND), blacklist them, or open an inform page.
 * setupBeforeCreate reads the URI, then onCreate binds the views and loadData starts two requests.
 * CourierDetailCallback fills courier and calls showCourierInfo, while RelationsCallback calls
 * showRelations. Toggling a switch calls saveRelation or deleteRelation, and the replies to those
 * calls are only logged. The two switches lock each other: while one is checked, the other is
 * disabled.
 */
package com.quanozo.mengsender.activity.rank;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanozo.base.util.Logger;
import com.quanozo.base.util.ViewUtils;
import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.model.Organization;
import com.quanozo.menglib.model.Relation;
import com.quanozo.menglib.model.Relations;
import com.quanozo.menglib.model.User;
import com.quanozo.menglib.model2.MemberLevel;
import com.quanozo.menglib.model2.RelationType;
import com.quanozo.menglib.model2.UserRole;
import com.quanozo.menglib.util.RegionUtils;
import com.quanozo.menglib.util.StringUtils;
import com.quanozo.menglib.widget.NetworkImageView;
import com.quanozo.mengsender.R;
import com.quanozo.mengsender.activity.base.TitleActivity;

import java.util.ArrayList;
import java.util.List;

public class CourierDetailActivity extends TitleActivity {

    /**
     * Parsed from the launching URI in setupBeforeCreate. A missing or non-numeric value makes
     * Long.parseLong throw there.
     */
    protected Long userId;
    /**
     * Stays null until CourierDetailCallback sets it from the response. inform reads its
     * organization and brand directly.
     */
    protected User courier; // 快递员信息
    /**
     * When true, bindViews hides the favorite and blacklist switches, so only the inform button is
     * offered.
     */
    protected boolean informOnly = false;

    /**
     * Request body reused by saveRelation. It is created on the first save with this courier as
     * its only user id, and later saves change only its type.
     */
    protected Relations relations;

    /* 选项按钮 */
    protected CompoundButton tbFavorite;
    protected CompoundButton tbBlacklist;
    protected ImageView ivMark;
    protected Button btnInform;

    protected View layInfoDetail;
    protected NetworkImageView ivAvatar;
    protected View ivVerify;
    protected TextView tvName;
    protected TextView tvBrand;
    protected TextView tvBranch;
    protected TextView tvLevel;
    protected ImageView ivMedal;

    protected TextView tvFetchTime;
    protected TextView tvOrderNumTotal;
    protected TextView tvFavouriteNum;
    protected TextView tvRank;

    private OnCheckedChangeListener favoriteListener = new FavoriteChangeListener();
    private OnCheckedChangeListener blacklistListener = new BlacklistChangeListener();
    private OnClickListener informClickListener = new InformClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        loadData();
    }

    /**
     * Reads the launch parameters that bindViews and loadData depend on.
     */
    @Override
    protected void setupBeforeCreate() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        userId = Long.parseLong(uri.getQueryParameter("userId"));
        try {
            // Boolean.parseBoolean returns false for null or any text other than true in any case.
            // So a missing isInformOnly leaves informOnly false, "TRUE" gives true and "1" gives
            // false.
            informOnly = Boolean.parseBoolean(uri.getQueryParameter("isInformOnly"));
        } catch (Exception e) {
            Logger.warn(e.toString());
        }
    }

    @Override
    protected void initListeners() {
        // Sets the layout that the findViewById calls in bindViews look up, so it must be in place
        // before bindViews runs.
        setContentView(R.layout.activity_courier_detail);
    }

    private void bindViews() {
        btnInform = (Button) findViewById(R.id.btn_inform);
        layInfoDetail = findViewById(R.id.lay_info_detail);
        ivAvatar = (NetworkImageView) findViewById(R.id.iv_avatar);
        ivVerify = findViewById(R.id.iv_verify);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvBrand = (TextView) findViewById(R.id.tv_brand);
        tvBranch = (TextView) findViewById(R.id.tv_branch);
        tvLevel = (TextView) findViewById(R.id.tv_level);
        ivMedal = (ImageView) findViewById(R.id.iv_medal);
        tvFetchTime = (TextView) findViewById(R.id.tv_fetch_time);
        tvOrderNumTotal = (TextView) findViewById(R.id.tv_order_num_total);
        tvFavouriteNum = (TextView) findViewById(R.id.tv_favourite_num);
        tvRank = (TextView) findViewById(R.id.tv_rank);
        ivMark = (ImageView) findViewById(R.id.iv_mark);
        tbFavorite = (CompoundButton) findViewById(R.id.tb_favorite);
        tbBlacklist = (CompoundButton) findViewById(R.id.tb_blacklist);

        // These listeners are attached before showRelations runs. Its later setChecked(true) calls
        // therefore trigger them as well, which updates the mark, disables the other switch and
        // calls saveRelation.
        btnInform.setOnClickListener(informClickListener);
        tbFavorite.setOnCheckedChangeListener(favoriteListener);
        tbBlacklist.setOnCheckedChangeListener(blacklistListener);

        if (informOnly) {
            ViewUtils.hide(tbFavorite, true);
            ViewUtils.hide(tbBlacklist, true);
        }
    }

    /** 加载数据 */
    protected void loadData() {
        // The two requests run independently, so the relation state may appear before or after the
        // courier info. Only the user request is prepared with a dialog, and if it fails the
        // activity closes.
        getPlatformService().getUser(userId, new CourierDetailCallback(this).prepareDialog(this, "正在获取快递员信息..."));
        getUserService().getRelations(userId, new RelationsCallback(this));
    }

    /** 保存关系 */
    private void saveRelation(RelationType type) {
        // The first save builds the request with this courier as the only target id. Later saves
        // reuse it and replace only the type; for example, favorite followed by blacklist sends
        // the same id list with BLACKLIST.
        if (relations == null) {
            relations = new Relations();
            List<Long> userIds = new ArrayList<Long>();
            userIds.add(userId);
            relations.setUserIds(userIds);
        }
        relations.setType(type);
        // RelationCreateCallback only logs the reply, so a failed request leaves the switch as the
        // user set it.
        getUserService().addRelations(relations, new RelationCreateCallback(this));
    }

    private void deleteRelation(RelationType type) {
        getUserService().deleteRelation(userId, type, new RelationDeleteCallback(this));
    }

    /**
     * Builds the informcourier page URL from the loaded courier. It adds userId, name, brand name,
     * parent region name and branch name as query parameters, which InformCourierActivity reads
     * back. It needs courier, its organization and its brand to be loaded first.
     */
    final void inform() {
        String url = MengApplication.getInstance().buildUrl("informcourier");
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("userId", StringUtils.longToString(courier.getId()));
        builder.appendQueryParameter("name", courier.getName());
        builder.appendQueryParameter("brand", courier.getOrganization().getBrand().getName());
        builder.appendQueryParameter("region", RegionUtils.getParentName(courier.getOrganization().getRegion()));
        builder.appendQueryParameter("branch", courier.getOrganization().getName());
        openUrl(builder.build().toString());
    }

    /** 显示关系 */
    protected void showRelations(List<Relation> relations) {
        // Only the first relation in the list is used and the rest are ignored. An empty list, or
        // a null or other type, leaves both switches as they are.
        if (!relations.isEmpty()) {
            Relation relation = relations.get(0);
            RelationType type = relation.getType();
            if (type != null) {
                switch (type) {
                    case FREIND:
                        tbFavorite.setChecked(true);
                        break;
                    case BLACKLIST:
                        tbBlacklist.setChecked(true);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /** 显示快递员详细信息 */
    protected void showCourierInfo() {
        // Called by CourierDetailCallback after it stores the parsed user. A null courier skips
        // every update.
        if (courier != null) {
            ViewUtils.setVisible(ivVerify, courier.getVerified());
            ivAvatar.setImageUrl(courier.getAvatar());
            tvName.setText(courier.getName());
            Organization organization = courier.getOrganization();
            if (organization != null) {
                tvBrand.setText(organization.getBrand().getName());
                String branchName = organization.getName();
                String branchCode = organization.getCode();
                // The branch code follows the name after one space when present, so name "A" with
                // code "01" gives "A 01". The parent region name is then placed in front,
                // separated by two spaces.
                if (!TextUtils.isEmpty(branchCode)) {
                    branchName += " " + branchCode;
                }
                tvBranch.setText(RegionUtils.getParentName(organization.getRegion()) + "  " + branchName);
            }
            // 平均取件时间
            if (courier.getAverageTime() != null && courier.getAverageTime() != 0) {
                tvFetchTime.setText(StringUtils.integerToString(courier.getAverageTime()) + "分钟");
            }
            // 累计总单数
            if (courier.getOrderCount() != null && courier.getOrderCount() != 0) {
                tvOrderNumTotal.setText(StringUtils.integerToString(courier.getOrderCount()));
            }
            // 加V数
            if (courier.getFavoriteCount() != null && courier.getFavoriteCount() != 0) {
                tvFavouriteNum.setText(StringUtils.integerToString(courier.getFavoriteCount()));
            }
            // 排名
            if (courier.getRank() != null && courier.getRank() != 0) {
                tvRank.setText(StringUtils.integerToString(courier.getRank()));
            }
            {
                String level = null;
                // Level 3 shows as "LV3", and a null or 0 level sets the text to empty.
                if (courier.getLevel() != null && courier.getLevel() != 0) {
                    level = "LV" + courier.getLevel();

                } else {
                    level = "";
                }
                tvLevel.setText(level);
            }
            {
                // 勋章
                if (courier.getMedal() != null) {
                    MemberLevel medal = courier.getMedal();
                    if (MemberLevel.NONE.equals(medal)) {
                        ViewUtils.hide(ivMedal, true);
                    } else {
                        // Gold is the fallback, so any medal other than BRONZE or SILVER shows the
                        // gold image. NONE or a missing medal hides the view instead.
                        int res = R.drawable.medal_gold;
                        if (MemberLevel.BRONZE.equals(medal)) {
                            res = R.drawable.medal_bronze;
                        } else if (MemberLevel.SILVER.equals(medal)) {
                            res = R.drawable.medal_silver;
                        } else if (MemberLevel.GOLD.equals(medal)) {
                            res = R.drawable.medal_gold;
                        }
                        ivMedal.setImageResource(res);
                        ViewUtils.show(ivMedal);
                    }
                } else {
                    ViewUtils.hide(ivMedal, true);
                }
            }

            // For a COMPANY-type user both relation switches are disabled, so this screen cannot
            // add or remove a relation for them.
            if (UserRole.COMPANY.equals(courier.getType())) {
                // 如果本来就不是快递员
                ViewUtils.disable(tbFavorite);
                ViewUtils.disable(tbBlacklist);
            }
        }
    }

    /** 加V变化监听器 */
    private class FavoriteChangeListener implements OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Checking favorite disables the blacklist switch and unchecking it enables the switch
            // again, so the UI never allows both to be on. The shared mark image follows the
            // favorite state.
            tbBlacklist.setEnabled(!isChecked);
            if (isChecked) {
                ivMark.setImageResource(R.drawable.favorite_mark);
                saveRelation(RelationType.FREIND);
            } else {
                ivMark.setImageDrawable(null);
                deleteRelation(RelationType.FREIND);
            }
        }
    }

    /** 拉黑变化监听器 */
    private class BlacklistChangeListener implements OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Mirrors the favorite listener. Turning blacklist on disables favorite, and
            // unchecking it clears the shared mark image and deletes the BLACKLIST relation.
            tbFavorite.setEnabled(!isChecked);
            if (isChecked) {
                ivMark.setImageResource(R.drawable.blacklist_mark);
                saveRelation(RelationType.BLACKLIST);
            } else {
                ivMark.setImageDrawable(null);
                deleteRelation(RelationType.BLACKLIST);
            }
        }
    }

}

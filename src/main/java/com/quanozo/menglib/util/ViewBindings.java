/*
 * Pushes model values into Android views or formats them as display strings: icons from static
 * resource tables, medal and rank drawables, distances, prices, durations, addresses and share
 * text. Most setters treat null as showing nothing by clearing the drawable or text, while
 * setVisibility leaves the view untouched on null. The lookup tables are filled once in the static
 * initializer and read by key. SparseIntArray.get returns 0 for a key that was never put.
 */
package com.quanozo.menglib.util;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanozo.base.util.Logger;
import com.quanozo.base.util.ViewUtils;
import com.quanozo.menglib.R;
import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.model.LocationResult;
import com.quanozo.menglib.model.Order;
import com.quanozo.menglib.model.Organization;
import com.quanozo.menglib.model.ReturnOrder;
import com.quanozo.menglib.model2.Gender;
import com.quanozo.menglib.model2.MemberLevel;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

/**
 * View属性与其他属性的绑定
 */
public class ViewBindings {

    /**
     * Keyed 1 to 12 for January to December; setMonthIcon shifts the zero-based Calendar month
     * into this range.
     */
    public static final SparseIntArray monthIcons = new SparseIntArray();

    /**
     * Keyed by Gender ordinal, 0 and 1; genderTextIcons uses the same keys for the text variants.
     */
    public static final SparseIntArray genderIcons = new SparseIntArray();

    public static final SparseIntArray genderTextIcons = new SparseIntArray();

    /**
     * Keyed 1 to 12, with Capricornus at 1 and Sagittarius at 12.
     */
    public static final SparseIntArray zodiacIcons = new SparseIntArray();

    static {
        monthIcons.put(1, R.drawable.me_delivery_num_m1);
        monthIcons.put(2, R.drawable.me_delivery_num_m2);
        monthIcons.put(3, R.drawable.me_delivery_num_m3);
        monthIcons.put(4, R.drawable.me_delivery_num_m4);
        monthIcons.put(5, R.drawable.me_delivery_num_m5);
        monthIcons.put(6, R.drawable.me_delivery_num_m6);
        monthIcons.put(7, R.drawable.me_delivery_num_m7);
        monthIcons.put(8, R.drawable.me_delivery_num_m8);
        monthIcons.put(9, R.drawable.me_delivery_num_m9);
        monthIcons.put(10, R.drawable.me_delivery_num_m10);
        monthIcons.put(11, R.drawable.me_delivery_num_m11);
        monthIcons.put(12, R.drawable.me_delivery_num_m12);

        genderIcons.put(0, R.drawable.male_icon);
        genderIcons.put(1, R.drawable.female_icon);

        genderTextIcons.put(0, R.drawable.male_icon_text);
        genderTextIcons.put(1, R.drawable.female_icon_text);

        zodiacIcons.put(1, R.drawable.zodiac_capricornus);
        zodiacIcons.put(2, R.drawable.zodiac_aquarius);
        zodiacIcons.put(3, R.drawable.zodiac_pisces);
        zodiacIcons.put(4, R.drawable.zodiac_aries);
        zodiacIcons.put(5, R.drawable.zodiac_taurus);
        zodiacIcons.put(6, R.drawable.zodiac_gemini);
        zodiacIcons.put(7, R.drawable.zodiac_cancer);
        zodiacIcons.put(8, R.drawable.zodiac_leo);
        zodiacIcons.put(9, R.drawable.zodiac_virgo);
        zodiacIcons.put(10, R.drawable.zodiac_libra);
        zodiacIcons.put(11, R.drawable.zodiac_scorpio);
        zodiacIcons.put(12, R.drawable.zodiac_sagittarius);
    }

    public static void setVisibility(View view, Boolean visible){
        if (visible != null){
            ViewUtils.setVisible(view, visible);
        }
    }

    public static void setGenderIcon(ImageView imageView, Gender gender){
        if (gender != null){
            // An ordinal other than 0 or 1 finds no entry and passes 0 as the resource id.
            imageView.setImageResource(genderIcons.get(gender.ordinal()));
        } else {
            imageView.setImageDrawable(null);
        }
    }

    public static void setMedalIcon(ImageView imageView, MemberLevel memberLevel){
        if (memberLevel != null){
            // NONE shows no medal, and any level not matched below falls back to the gold
            // drawable.
            if (MemberLevel.NONE.equals(memberLevel)){
                imageView.setImageDrawable(null);
            } else {
                int rsrc = R.drawable.medal_gold;
                if (MemberLevel.BRONZE.equals(memberLevel)){
                    rsrc = R.drawable.medal_bronze;
                }else if (MemberLevel.SILVER.equals(memberLevel)) {
                    rsrc = R.drawable.medal_silver;
                } else if (MemberLevel.GOLD.equals(memberLevel)) {
                    rsrc = R.drawable.medal_gold;
                }
                imageView.setImageResource(rsrc);
            }
        } else {
            imageView.setImageDrawable(null);
        }
    }

    public static void setLevelText(TextView textView, Integer level){
        // Both null and 0 give empty text; 5 gives LV5.
        if (level != null && level != 0){
            textView.setText("LV" + level);
        }else {
            textView.setText("");
        }
    }

    public static void setOrganizationText(TextView textView, Organization organization){
        // Brand name, parent region name and organization name are joined with two spaces; a null
        // organization gives empty text.
        final String orgText = organization != null ? organization.getBrand().getName() + "  "
                + RegionUtils.getParentName(organization.getRegion()) + "  " + organization.getName()
                : "";
        textView.setText(orgText);
    }

    public static void setRankBackground(TextView textView, Integer rank){
        String rankText = "";
        if (rank != null){
            // Ranks 1 to 3 show a background drawable with no text. Other ranks show the number
            // with the background removed. Null clears the text but keeps whatever background was
            // set before.
            switch (rank){
                case 1:
                    textView.setBackgroundResource(R.drawable.rank1);
                    break;
                case 2:
                    textView.setBackgroundResource(R.drawable.rank2);
                    break;
                case 3:
                    textView.setBackgroundResource(R.drawable.rank3);
                    break;
                default:
                    rankText = StringUtils.integerToString(rank);
                    textView.setBackgroundDrawable(null);
                    break;
            }
        }
        textView.setText(rankText);
    }

    public static void setMonthIcon(ImageView imageView) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH runs 0 to 11, so adding 1 matches the monthIcons keys.
        int month = calendar.get(Calendar.MONTH) + 1;
        imageView.setImageResource(monthIcons.get(month));
    }

    public static void setDistanceText(TextView textView, Long distance){
        String distanceStr = "0.0km";
        if (distance != null){
            // Under 1000 metres the value is shown in m. Otherwise it is divided by 1000 and
            // rounded half-up to one decimal: 1250 becomes 1.25 then 1.3km, and 2000 becomes
            // 2.0km. Null shows 0.0km.
            if (distance < 1000){
                distanceStr = StringUtils.longToString(distance) + "m";
            } else {
                final BigDecimal decimal = new BigDecimal(((double) distance) / 1000).setScale(1, BigDecimal.ROUND_HALF_UP);
                distanceStr = decimal.doubleValue() + "k" + "m";
            }
        }
        textView.setText(distanceStr);
    }

    public static String formatPrice(Float price, boolean includeUnit){
        // Never blanks near-zero prices, unlike formatPriceWithUnit with minZero set.
        return ViewBindings.formatPriceWithUnit(price, false, includeUnit);
    }

    public static String formatAddress(Order order){
        final String road;
        // Each part gets its suffix only when present. They are joined as road, lane, number, then
        // the free-text address, so road A, number 12 and lane 3 give A路3弄12号.
        if (StringUtils.isEmptyOrNull(order.getFromContactRoad())){
            road = "";
        } else {
            road = order.getFromContactRoad() + "路";
        }
        final String number;
        if (StringUtils.isEmptyOrNull(order.getFromContactNumber())){
            number = "";
        } else {
            number = order.getFromContactNumber() + "号";
        }
        final String lane;
        if (StringUtils.isEmptyOrNull(order.getFromContactNumber1())){
            lane = "";
        } else {
            lane = order.getFromContactNumber1() + "弄";
        }
        final String address;
        if (StringUtils.isEmptyOrNull(order.getFromContactAddress())){
            address = "";
        } else {
            address = order.getFromContactAddress();
        }

        return road + lane + number + address;
    }

    public static String formatPriceWithUnit(Float price, boolean minZero, boolean includeUnit){
        String priceText = "";
        if (price == null){
            priceText = "";
        } else if (minZero && price < 0.01){
            priceText = "";
        }  else {
            priceText = StringUtils.floatToString(price);
            // A fractional part below 0.01 drops the decimals, so 12.0 becomes 12, or 12元 with the
            // unit. 12.5 keeps the form from StringUtils.floatToString.
            if (price - price.intValue() < 0.01){
                priceText = StringUtils.integerToString(price.intValue());
            }
            if (includeUnit){
                priceText += "元";
            }
        }
        return priceText;
    }

    public static String formatLocationResults(List<LocationResult> locationResults){
        StringBuilder builder = new StringBuilder();
        // Produces comma-joined user-id:distance pairs such as id1:d1,id2:d2; an empty list gives
        // an empty string.
        for (int i = 0; i < locationResults.size(); i++) {
            if (i > 0){
                builder.append(",");
            }
            LocationResult result = locationResults.get(i);
            builder.append(result.getUser().getId());
            builder.append(":");
            builder.append(result.getDistance());
        }
        return builder.toString();
    }

    public static String formatDuration(Long duration){
        String text = "";
        if (duration == null){
            text = "";
        } else {
            // Milliseconds become whole seconds, then whole minutes from 60 s on: 45000 gives 45秒
            // and 90000 gives 1分钟, with the remaining seconds dropped.
            long s = duration / 1000;
            if (s < 60){
                text = s + "秒";
            } else {
                long m = s / 60;
                text = m + "分钟";
            }
        }
        return text;
    }

    public static String buildShareContent(Order order){
        String shareContent = "";
        // Any exception while reading the order, such as a null sender, organization or brand, is
        // logged and an empty string is returned.
        try {
            final ReturnOrder returnOrder = order.getReturnOrder();
            // Orders without a return order use the normal template with the to-contact name,
            // sender brand, express number, content and from-contact name. Return orders use the
            // return template, which starts with the return order's brand.
            if (returnOrder == null){
                shareContent = MengApplication.getInstance().getString(
                        R.string.share_content_normal_order,
                        order.getToContactName(),
                        order.getSendUser().getOrganization().getBrand().getName(),
                        order.getExpressNumber(),
                        order.getContent(),
                        order.getFromContactName()
                        );
            }else {
                shareContent = MengApplication.getInstance().getString(
                        R.string.share_content_return_order,
                        returnOrder.getBrand().getName(),
                        order.getFromContactName(),
                        order.getSendUser().getOrganization().getBrand().getName(),
                        order.getExpressNumber()
                        );

            }
        }catch (Exception e){
            Logger.error(e.toString());
        }
        return shareContent;
    }

}

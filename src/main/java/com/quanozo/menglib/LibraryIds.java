/*
 * Collects the resource ids used by library code into static holder classes grouped by resource
 * kind: view ids, layouts, colors, drawables, strings and arrays. Each field copies the generated
 * R value of the same name and kind. Nothing here is created or changed at run time; the classes
 * only carry int constants.
 */
package com.quanozo.menglib;

/**
 * 库代码用到的资源标识
 */
public final class LibraryIds {

    /**
     * View ids from R.id, looked up with findViewById; each field keeps the name of its R.id
     * entry.
     */
    public static final class ViewIds {
        public static final int btn_file = R.id.btn_file;
        public static final int btn_left = R.id.btn_left;
        public static final int btn_right = R.id.btn_right;
        public static final int et_brand = R.id.et_brand;
        public static final int et_content = R.id.et_content;
        public static final int iv_goto = R.id.iv_goto;
        public static final int iv_icon = R.id.iv_icon;
        public static final int lay_content = R.id.lay_content;
        public static final int lay_domain = R.id.lay_domain;
        public static final int lay_left = R.id.lay_left;
        public static final int lay_right = R.id.lay_right;
        public static final int lay_role = R.id.lay_role;
        public static final int lay_title_bar = R.id.lay_title_bar;
        public static final int lay_wheel_picker = R.id.lay_wheel_picker;
        public static final int tb_domain = R.id.tb_domain;
        public static final int tv_file = R.id.tv_file;
        public static final int tv_role = R.id.tv_role;
        public static final int ptrlv_data = R.id.ptrlv_data;
        public static final int realtabcontent = R.id.realtabcontent;
        public static final int tv_message = R.id.tv_message;
        public static final int tv_text = R.id.tv_text;
        public static final int gv_region = R.id.gv_region;
        public static final int tv_time = R.id.tv_time;
        public static final int tv_title = R.id.tv_title;
        public static final int wv_left = R.id.wv_left;
        public static final int wv_middle = R.id.wv_middle;
        public static final int wv_right = R.id.wv_right;
    }

    /**
     * Layout resources from R.layout; activity_default_list also appears in LayoutRes with the
     * same value.
     */
    public static final class LayoutIds {
        public static final int activity_business_cooperation = R.layout.activity_business_cooperation;
        public static final int activity_debug = R.layout.activity_debug;
        public static final int activity_feedback = R.layout.activity_feedback;
        public static final int activity_default_list = R.layout.activity_default_list;
        public static final int tab_bottom = R.layout.tab_bottom;
        public static final int notification_item = R.layout.notification_item;
        public static final int wheel_text_item = R.layout.wheel_text_item;
        public static final int activity_region_pick = R.layout.activity_region_pick;
        public static final int region_item = R.layout.region_item;
    }

    /**
     * A second set of R.layout ids; title_bar_normal appears only here.
     */
    public static final class LayoutRes {
        public static final int activity_default_list = R.layout.activity_default_list;
        public static final int title_bar_normal = R.layout.title_bar_normal;
    }

    /**
     * Color resource ids from R.color.
     */
    public static final class ColorIds {
        public static final int blue = R.color.blue;
    }

    /**
     * Drawable resource ids from R.drawable.
     */
    public static final class DrawableRes {
        public static final int navi_submit = R.drawable.navi_submit;
        public static final int recycle = R.drawable.recycle;
    }

    /**
     * Single string resources from R.string, such as the loading text and the empty user name and
     * password messages.
     */
    public static final class StringRes {
        public static final int account_abnormal = R.string.account_abnormal;
        public static final int baidu_ak = R.string.baidu_ak;
        public static final int loading = R.string.loading;
        public static final int password_cannot_be_null = R.string.password_cannot_be_null;
        public static final int user_name_cannot_be_null = R.string.user_name_cannot_be_null;
    }

    /**
     * Holds a string-array resource from R.array, not a single string, despite the group name.
     */
    public static final class StringIds {
        public static final int genders = R.array.genders;
    }

    /**
     * String-array resource ids from R.array.
     */
    public static final class ArrayIds {
        public static final int roles = R.array.roles;
    }

    /**
     * Also an R.array id, kept apart from ArrayIds.
     */
    public static final class DialogIds {
        public static final int photo_operations = R.array.photo_operations;
    }
}

/*
 * Sets up an Activity's window title area and gives callers one wrapper for the title text and the
 * two side buttons. create() picks a host by type. CustomTitleBar requests a custom title feature,
 * and build() then installs the title layout and looks up its views. NoTitleBar removes the title
 * area. Button calls act only on a CustomTitleBar. create() must run before the Activity sets its
 * own content, because window features have to be requested before content is added.
 */
package com.quanozo.menglib.ui2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.quanozo.base.util.ViewUtils;
import com.quanozo.menglib.LibraryIds;

public class TitleBar {

    private TitleBarHost host;

    private TitleBar(TitleBarHost host) {
        this.host = host;
    }

    public void setTitle(CharSequence cs) {
        host.setTitle(cs);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        // Passes resId 0, which keeps the button's background and visibility and only replaces its
        // click listener.
        setLeftButton(0, listener);
    }

    public void setLeftButton(int resId, View.OnClickListener listener) {
        if (host instanceof CustomTitleBar) {
            ((CustomTitleBar) host).setLeftButton(resId, listener);
        }
    }

    public void setRightButton(int resId, View.OnClickListener listener) {
        if (host instanceof CustomTitleBar) {
            ((CustomTitleBar) host).setRightButton(resId, listener);
        }
    }

    public Button getRightButton() {
        if (host instanceof CustomTitleBar) {
            return ((CustomTitleBar) host).getRightButton();
        }
        return null;
    }

    // type 100: custom title bar, 101: no title bar, anything else: custom title bar
    public static TitleBar create(Activity activity, int type) {
        // Type 100 and any unknown type both give the custom bar, so only 101 differs; for
        // example, type 7 gives a custom bar.
        return type == 100 ?
                new CustomTitleBar(activity).build() :
                type == 101 ? new NoTitleBar(activity).build() :
                        new CustomTitleBar(activity).build();
    }

    /**
     * titleBarView stays null for NoTitleBar, so findViewById returns null there.
     */
    private static abstract class TitleBarHost {

        protected Activity activity;
        protected View titleBarView;
        protected TextView titleView;

        public TitleBarHost(Activity activity) {
            this.activity = activity;
        }

        public View findViewById(int id) {
            return titleBarView == null ? null : titleBarView.findViewById(id);
        }

        public abstract void setTitle(CharSequence cs);
    }

    private static class CustomTitleBar extends TitleBarHost {

        protected ViewGroup contentLayout;
        protected ViewGroup leftLayout;
        protected ViewGroup rightLayout;
        protected Button leftButton;
        protected Button rightButton;

        public CustomTitleBar(Activity activity) {
            super(activity);
            // requestFeature must come before any content is set. The placeholder ViewStub then
            // gives the window its decor, which must exist before build() calls setFeatureInt to
            // install the layout.
            activity.getWindow().requestFeature(Window.FEATURE_CUSTOM_TITLE);
            activity.setContentView(new ViewStub(activity));
        }

        public TitleBar build() {
            TitleBar titleBar = new TitleBar(this);
            activity.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, LibraryIds.LayoutRes.title_bar_normal);
            // The other views are looked up inside this view, so if the layout lacks this id,
            // every lookup returns null and the setters skip their work.
            titleBarView = activity.findViewById(LibraryIds.ViewIds.lay_title_bar);
            contentLayout = (ViewGroup) findViewById(LibraryIds.ViewIds.lay_content);
            leftLayout = (ViewGroup) findViewById(LibraryIds.ViewIds.lay_left);
            rightLayout = (ViewGroup) findViewById(LibraryIds.ViewIds.lay_right);
            leftButton = (Button) findViewById(LibraryIds.ViewIds.btn_left);
            rightButton = (Button) findViewById(LibraryIds.ViewIds.btn_right);
            titleView = (TextView) findViewById(LibraryIds.ViewIds.tv_title);
            return titleBar;
        }

        @Override
        public void setTitle(CharSequence cs) {
            if (titleView != null) {
                titleView.setText(cs);
            }
        }

        // resId < 0 hides the button, resId > 0 sets its background and shows it
        public void setLeftButton(int resId, View.OnClickListener listener) {
            // A missing button makes this a no-op. With resId 0 the button keeps its current look
            // and visibility. The listener is set in all three cases, even when the button is
            // hidden.
            if (leftButton != null) {
                if (resId < 0) {
                    ViewUtils.hide(leftButton, true);
                } else if (resId > 0) {
                    leftButton.setBackgroundResource(resId);
                    ViewUtils.show(leftButton);
                }
                leftButton.setOnClickListener(listener);
            }
        }

        /**
         * Follows the same rules as setLeftButton, applied to the right button.
         */
        public void setRightButton(int resId, View.OnClickListener listener) {
            if (rightButton != null) {
                if (resId < 0) {
                    ViewUtils.hide(rightButton, true);
                } else if (resId > 0) {
                    rightButton.setBackgroundResource(resId);
                    ViewUtils.show(rightButton);
                }
                rightButton.setOnClickListener(listener);
            }
        }

        public Button getRightButton() {
            return rightButton;
        }

    }

    private static class NoTitleBar extends TitleBarHost {

        public NoTitleBar(Activity activity) {
            super(activity);
            // Removes the title area. No views are kept, so setTitle does nothing and button calls
            // through TitleBar are ignored.
            activity.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        @Override
        public void setTitle(CharSequence cs) {
            //do nothing
        }

        public TitleBar build() {
            return new TitleBar(this);
        }
    }
}

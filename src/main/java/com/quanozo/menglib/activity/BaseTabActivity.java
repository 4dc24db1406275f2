/*
 * Hosts tabs whose contents are fragments. addTab registers each tab with TabSwitcher. As the
 * TabHost change listener, TabSwitcher detaches the previous tab's fragment and attaches or
 * creates the new one in the container view. The selected tab's tag is saved under "tab" and
 * restored on recreation, and each change ends with a call to onTabSelected.
 */
package com.quanozo.menglib.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TabHost;

import com.quanozo.menglib.LibraryIds;
import com.quanozo.menglib.widget.TabIndicatorFactory;

import java.util.HashMap;

public class BaseTabActivity extends BaseActivity {
  protected TabHost tabHost;
  protected TabSwitcher tabManager;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    tabHost = (TabHost)findViewById(android.R.id.tabhost);
    // setup is needed before tabs can be added to a TabHost that is not hosted by a TabActivity.
    tabHost.setup();
    tabManager = new TabSwitcher(this, tabHost, LibraryIds.ViewIds.realtabcontent);
    if (savedInstanceState != null) {
      tabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
    }
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("tab", tabHost.getCurrentTabTag());
  }

  @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // This runs after onStart, so tabs added during onCreate exist by now.
    tabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
  }

  protected void setCurrentTabByIndex(int index) {
    tabHost.setCurrentTab(index);
  }

  @Override protected void initLayout() {
    setContentView(LibraryIds.LayoutIds.tab_bottom);
  }

  protected void addTab(String id, int viewId, Class<?> clazz, Bundle args) {
    tabManager.addTab(tabHost.newTabSpec(id).setIndicator(new TabIndicatorFactory(this, id, viewId).createTabView(tabHost)), clazz, args);
  }

  protected void onTabSelected(String tabTag) {
  }

  public static class TabSwitcher implements TabHost.OnTabChangeListener {
    private final BaseTabActivity activity;
    private final TabHost tabHost;
    private final int containerId;
    /**
     * Keyed by tab tag; adding a tab whose tag is already present replaces its entry.
     */
    private final HashMap<String, TabInfo> tabs = new HashMap<String, TabInfo>();
    private TabInfo lastTab;

    public TabSwitcher(BaseTabActivity activity, TabHost tabHost, int containerId) {
      this.activity = activity;
      this.tabHost = tabHost;
      this.containerId = containerId;
      // Set before any tab is added, because TabHost selects the first tab as soon as it is added,
      // and that selection must reach onTabChanged.
      tabHost.setOnTabChangedListener(this);
    }

    public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
      // The TabHost gets only an empty view; the real content is the fragment placed in
      // containerId.
      tabSpec.setContent(new DummyTabContentFactory(activity));
      String tag = tabSpec.getTag();

      TabInfo info = new TabInfo(tag, clss, args);
      // A fragment with this tag may survive from saved state. It is detached so only the selected
      // tab's fragment shows, and it is kept so it is attached, not recreated, when its tab is
      // chosen.
      info.fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
      if (info.fragment != null && !info.fragment.isDetached()) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.detach(info.fragment);
        ft.commit();
      }

      tabs.put(tag, info);
      tabHost.addTab(tabSpec);
    }

    @Override public void onTabChanged(String tabId) {
      TabInfo newTab = tabs.get(tabId);
      // Reselecting the same tab skips the transaction but still calls onTabSelected.
      if (lastTab != newTab) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        if (lastTab != null && lastTab.fragment != null) {
          ft.detach(lastTab.fragment);
        }
        if (newTab != null) {
          if (newTab.fragment == null) {
            // Created only the first time its tab is shown, from the class and arguments given to
            // addTab.
            newTab.fragment = Fragment.instantiate(activity, newTab.clazz.getName(), newTab.args);
            ft.add(containerId, newTab.fragment, newTab.tag);
          } else {
            ft.attach(newTab.fragment);
          }
        }
        lastTab = newTab;
        ft.commit();
        // Runs the transaction now so the fragment is in place before onTabSelected runs.
        activity.getSupportFragmentManager().executePendingTransactions();
      }
      activity.onTabSelected(tabId);
    }

    static class DummyTabContentFactory implements TabHost.TabContentFactory {
      private final Context context;

      public DummyTabContentFactory(Context ctx) {
        context = ctx;
      }

      @Override public View createTabContent(String tag) {
        View v = new View(context);
        v.setMinimumWidth(0);
        v.setMinimumHeight(0);
        return v;
      }
    }

    static final class TabInfo {
      private final String tag;
      private final Class<?> clazz;
      private final Bundle args;
      private Fragment fragment;

      TabInfo(String tag, Class<?> clazz, Bundle args) {
        this.tag = tag;
        this.clazz = clazz;
        this.args = args;
      }
    }
  }
}

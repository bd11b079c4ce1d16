/*
 * Fills HomeFragment's three view fields from the inflated layout and sends clicks on the
 * notification entry to its onClick. unbind clears those fields and the listener, and may run only
 * once.
 */
package vn.tellenix.distributionsales.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import vn.tellenix.distributionsales.R;

/**
 * Binds HomeFragment's views and routes the notification entry to onClick.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private HomeFragment target;

  private View viewNotification;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.viewPagerOnboard = Utils.findRequiredViewAsType(source, R.id.viewPagerOnboard, "field 'viewPagerOnboard'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Kept in a field because the fragment holds no reference to this view, and unbind needs it to
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.layoutNotification, "method 'onClick'");
    viewNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerOnboard = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    viewNotification.setOnClickListener(null);
    viewNotification = null;
  }
}

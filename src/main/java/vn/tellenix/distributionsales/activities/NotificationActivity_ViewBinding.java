/*
 * Links NotificationActivity's annotated view fields to views in its layout by id and sends clicks
 * on the back button to its onClick. This is the binder that ButterKnife.bind(this) attaches.
 * unbind clears those fields and the click listener, and it throws if it is called a second time.
 */
package vn.tellenix.distributionsales.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import vn.tellenix.distributionsales.R;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  private View layoutButtonBackView;

  /**
   * Uses the window's decor view as the root for every id lookup.
   */
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is of another type, and the
    // quoted field name goes into that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.recyclerViewNotification = Utils.findRequiredViewAsType(source, R.id.recyclerViewNotification, "field 'recyclerViewNotification'", RecyclerView.class);
    target.layoutHasData = Utils.findRequiredViewAsType(source, R.id.layoutHasData, "field 'layoutHasData'", ViewGroup.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", ViewGroup.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmerFrameLayout, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layoutButtonBack, "method 'onClick'");
    layoutButtonBackView = view;
    // The debouncing listener drops a click that comes in before the previous one has been reset,
    // so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    NotificationActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here rather than clearing
    // things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerViewNotification = null;
    target.layoutHasData = null;
    target.layoutNoData = null;
    target.swipeRefreshLayout = null;
    target.shimmerFrameLayout = null;

    // Removing the listener stops the back-button view from keeping a reference to the activity.
    layoutButtonBackView.setOnClickListener(null);
    layoutButtonBackView = null;
  }
}

/*
 * Ties OrderHistoryFragment's @BindView fields and back-button handler to views found by id in the
 * inflated layout, in the form ButterKnife generates. The constructor looks up each view and fails
 * if one is missing or of the wrong type. unbind nulls every bound field and removes the click
 * listener, and it may be called once.
 */
package vn.tellenix.distributionsales.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import vn.tellenix.distributionsales.R;

public class OrderHistoryFragment_ViewBinding implements Unbinder {
  private OrderHistoryFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View layoutButtonBackView;

  @UiThread
  public OrderHistoryFragment_ViewBinding(final OrderHistoryFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", ViewGroup.class);
    target.layoutHasData = Utils.findRequiredViewAsType(source, R.id.layoutHasData, "field 'layoutHasData'", ViewGroup.class);
    // One lookup serves both the field and the click handler; the cast to ViewGroup is done
    // separately.
    view = Utils.findRequiredView(source, R.id.layoutButtonBack, "field 'layoutButtonBack' and method 'onClick'");
    target.layoutButtonBack = Utils.castView(view, R.id.layoutButtonBack, "field 'layoutButtonBack'", ViewGroup.class);
    layoutButtonBackView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks before passing a click to the
    // fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.reCycleviewOrderHistory = Utils.findRequiredViewAsType(source, R.id.reCycleviewOrderHistory, "field 'reCycleviewOrderHistory'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmerFrameLayout, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHistoryFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.layoutNoData = null;
    target.layoutHasData = null;
    target.layoutButtonBack = null;
    target.reCycleviewOrderHistory = null;
    target.swipeRefreshLayout = null;
    target.shimmerFrameLayout = null;

    // Detaching the listener lets the view drop its reference to the fragment.
    layoutButtonBackView.setOnClickListener(null);
    layoutButtonBackView = null;
  }
}

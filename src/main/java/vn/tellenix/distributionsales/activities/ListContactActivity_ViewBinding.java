/*
 * Each ListContactActivity view field is assigned from a view looked up by id under a root view,
 * and each listener on the two buttons calls the activity's onClick. With the one-argument
 * constructor that root is the window's decor view. layoutButton is both a field and a click
 * target, so one lookup serves both. unbind nulls every field and detaches both listeners; calling
 * it twice throws IllegalStateException.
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

/**
 * Binds ListContactActivity's views by id and routes layoutButton and the back layout to onClick
 * through debouncing listeners.
 */
public class ListContactActivity_ViewBinding implements Unbinder {
  private ListContactActivity target;

  /**
   * Held so unbind can detach layoutButton's listener.
   */
  private View view7f080107;

  private View view7f080108;

  public ListContactActivity_ViewBinding(ListContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ListContactActivity_ViewBinding(final ListContactActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", ViewGroup.class);
    target.layoutHasData = Utils.findRequiredViewAsType(source, R.id.layoutHasData, "field 'layoutHasData'", ViewGroup.class);
    // Found once and then cast, so the same view becomes the field and gets the listener; a view
    // of the wrong type throws, naming the field.
    view = Utils.findRequiredView(source, R.id.layoutButton, "field 'layoutButton' and method 'onClick'");
    target.layoutButton = Utils.castView(view, R.id.layoutButton, "field 'layoutButton'", ViewGroup.class);
    view7f080107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmerFrameLayout, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The back layout has no field, only the click route to onClick.
    view = Utils.findRequiredView(source, R.id.layoutButtonBack, "method 'onClick'");
    view7f080108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ListContactActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.layoutNoData = null;
    target.layoutHasData = null;
    target.layoutButton = null;
    target.recyclerView = null;
    target.shimmerFrameLayout = null;
    target.swipeRefreshLayout = null;

    // Detaching the listeners stops these views from calling into the activity.
    view7f080107.setOnClickListener(null);
    view7f080107 = null;
    view7f080108.setOnClickListener(null);
    view7f080108 = null;
  }
}

/*
 * Sets ListAddressActivity's view fields from views found by id under a root view, and sends
 * clicks on the back layout and the accept text to the activity's onClick. The one-argument
 * constructor uses the window's decor view as that root. unbind clears the fields and both
 * listeners; a second call throws IllegalStateException.
 */
package vn.tellenix.distributionsales.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.tellenix.distributionsales.R;

public class ListAddressActivity_ViewBinding implements Unbinder {
  private ListAddressActivity target;

  /**
   * Held so unbind can remove the back layout's listener.
   */
  private View view7f080108;

  private View view7f0801f8;

  public ListAddressActivity_ViewBinding(ListAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ListAddressActivity_ViewBinding(final ListAddressActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of another type, naming the field in
    // the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.recyclerViewAddress = Utils.findRequiredViewAsType(source, R.id.recyclerViewAddress, "field 'recyclerViewAddress'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", ViewGroup.class);
    target.layoutHasData = Utils.findRequiredViewAsType(source, R.id.layoutHasData, "field 'layoutHasData'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.layoutButtonBack, "method 'onClick'");
    view7f080108 = view;
    // The debouncing listener drops a click that follows too closely on another, so a quick double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewAccept, "method 'onClick'");
    view7f0801f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ListAddressActivity target = this.target;
    // Once target is null the bindings are gone, so repeating unbind is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgBack = null;
    target.recyclerViewAddress = null;
    target.swipeRefreshLayout = null;
    target.layoutNoData = null;
    target.layoutHasData = null;

    // Listeners are detached so the views no longer refer back to the activity.
    view7f080108.setOnClickListener(null);
    view7f080108 = null;
    view7f0801f8.setOnClickListener(null);
    view7f0801f8 = null;
  }
}

/*
 * Wires FoodFragment's four @BindView fields to views in the inflated layout and clears them again
 * on unbind; ButterKnife.bind(this, view) in FoodFragment reaches this class by its name.
 */
package vn.tellenix.distributionsales.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.tellenix.distributionsales.R;

public class FoodFragment_ViewBinding implements Unbinder {
  private FoodFragment target;

  public FoodFragment_ViewBinding(FoodFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the layout or the view is not of the given
    // type.
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", ViewGroup.class);
    target.layoutHasdata = Utils.findRequiredViewAsType(source, R.id.layoutHasdata, "field 'layoutHasdata'", ViewGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FoodFragment target = this.target;
    // A second unbind throws, since the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutNoData = null;
    target.layoutHasdata = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}

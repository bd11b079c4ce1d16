/*
 * Connects MyCartFragment's annotated fields and click handler to its inflated layout. The
 * constructor looks up each view by id, fails if a required one is missing or of the wrong type,
 * stores it in the fragment, and routes taps on the confirm and back views to the fragment's
 * onClick. The fragment keeps this object as its Unbinder; unbind reverses the work and may run
 * only once.
 */
package vn.tellenix.distributionsales.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.tellenix.distributionsales.R;

public class MyCartFragment_ViewBinding implements Unbinder {
  private MyCartFragment target;

  /**
   * These two are kept so unbind can detach their click listeners after the fragment's fields have
   * been nulled.
   */
  private View viewConfirmOrder;

  private View viewButtonBack;

  public MyCartFragment_ViewBinding(final MyCartFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitile = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitile'", TextView.class);
    target.recyclerViewProduct = Utils.findRequiredViewAsType(source, R.id.recyclerViewProduct, "field 'recyclerViewProduct'", RecyclerView.class);
    target.recyclerViewProductInCart = Utils.findRequiredViewAsType(source, R.id.recyclerViewProductInCart, "field 'recyclerViewProductInCart'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", ViewGroup.class);
    target.layoutHasData = Utils.findRequiredViewAsType(source, R.id.layoutHasData, "field 'layoutHasData'", ViewGroup.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'layoutBottom'", ViewGroup.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    // Found as a plain View first because it serves both a field and a click listener; the cast to
    // TextView is checked on its own.
    view = Utils.findRequiredView(source, R.id.tvConfirmOrder, "field 'tvConfirmOrder' and method 'onClick'");
    target.tvConfirmOrder = Utils.castView(view, R.id.tvConfirmOrder, "field 'tvConfirmOrder'", TextView.class);
    viewConfirmOrder = view;
    // DebouncingOnClickListener drops repeated clicks until it re-enables itself on the next
    // main-thread pass, on top of the fragment's own 500 ms guard for confirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layout_root = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layout_root'", RelativeLayout.class);
    // The back view has no field, only the handler, so it is never cast.
    view = Utils.findRequiredView(source, R.id.layoutButtonBack, "method 'onClick'");
    viewButtonBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCartFragment target = this.target;
    // A second unbind is an error; nulling target first marks this binding as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitile = null;
    target.recyclerViewProduct = null;
    target.recyclerViewProductInCart = null;
    target.swipeRefreshLayout = null;
    target.layoutNoData = null;
    target.layoutHasData = null;
    target.layoutBottom = null;
    target.tvTotalPrice = null;
    target.tvConfirmOrder = null;
    target.layout_root = null;

    // Removing the listeners means the views no longer hold callbacks into the fragment after
    // unbind.
    viewConfirmOrder.setOnClickListener(null);
    viewConfirmOrder = null;
    viewButtonBack.setOnClickListener(null);
    viewButtonBack = null;
  }
}

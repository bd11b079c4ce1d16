/*
 * Wires ConfirmOrderInfomationActivity to its layout. The constructor assigns seven views by id to
 * the activity's fields and attaches a click listener to each of three views, all calling the same
 * onClick, which tells them apart by id. The three clickable views are kept in fields so unbind
 * can detach their listeners after clearing the activity's fields; unbind works once per binding.
 */
package vn.tellenix.distributionsales.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.tellenix.distributionsales.R;

/**
 * Binds ConfirmOrderInfomationActivity's views by id and routes the back, address and order views
 * to onClick through debouncing listeners.
 */
public class ConfirmOrderInfomationActivity_ViewBinding implements Unbinder {
  private ConfirmOrderInfomationActivity target;

  private View layoutButtonBackView;

  private View layoutAddressView;

  private View tvOrderView;

  public ConfirmOrderInfomationActivity_ViewBinding(ConfirmOrderInfomationActivity target) {
    // The activity's decor view is searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmOrderInfomationActivity_ViewBinding(final ConfirmOrderInfomationActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tvReceiver, "field 'tvReceiver'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.recyclerViewProduct = Utils.findRequiredViewAsType(source, R.id.recyclerViewProduct, "field 'recyclerViewProduct'", RecyclerView.class);
    target.edtNote = Utils.findRequiredViewAsType(source, R.id.edtNote, "field 'edtNote'", EditText.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    // layout_root is kept as a plain View, so unlike the six views above it gets no type check.
    target.layout_root = Utils.findRequiredView(source, R.id.layout_root, "field 'layout_root'");
    view = Utils.findRequiredView(source, R.id.layoutButtonBack, "method 'onClick'");
    layoutButtonBackView = view;
    // Debouncing drops a repeat click that arrives before the previous one has been handled, so a
    // quick double tap on the order view reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAddress, "method 'onClick'");
    layoutAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOrder, "method 'onClick'");
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmOrderInfomationActivity target = this.target;
    // Calling unbind again throws, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvReceiver = null;
    target.tvAddress = null;
    target.recyclerViewProduct = null;
    target.edtNote = null;
    target.tvTotalPrice = null;
    target.layout_root = null;

    // Each listener is removed so its view no longer refers to the activity.
    layoutButtonBackView.setOnClickListener(null);
    layoutButtonBackView = null;
    layoutAddressView.setOnClickListener(null);
    layoutAddressView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
  }
}

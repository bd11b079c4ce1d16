/*
 * Binds DetailOrderHistoryActivity's views by id under a source view. Eighteen fields are
 * assigned, and five views get a debouncing click listener that forwards to the activity's single
 * onClick, which must tell them apart by view id: re-order, cancel, reject, accept and the back
 * button. The one-argument constructor binds against the window's decor view. unbind clears the
 * target reference, nulls each field and removes the five listeners, so it can run once per
 * binding.
 */
package vn.tellenix.distributionsales.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.tellenix.distributionsales.R;

public class DetailOrderHistoryActivity_ViewBinding implements Unbinder {
  private DetailOrderHistoryActivity target;

  /**
   * Each of these five fields keeps a clickable view so unbind can detach its listener;
   * view7f080108 holds the back button and the other four hold the order action buttons.
   */
  private View view7f080243;

  private View view7f080220;

  private View view7f080245;

  private View view7f080216;

  private View view7f080108;

  public DetailOrderHistoryActivity_ViewBinding(DetailOrderHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailOrderHistoryActivity_ViewBinding(final DetailOrderHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    target.tvBillAddress = Utils.findRequiredViewAsType(source, R.id.tvBillAddress, "field 'tvBillAddress'", TextView.class);
    // Views that are both fields and click targets are looked up once as plain Views, then cast to
    // TextView for the field; the description names both uses so a lookup error points at each.
    view = Utils.findRequiredView(source, R.id.tvReOrder, "field 'tvReOrder' and method 'onClick'");
    target.tvReOrder = Utils.castView(view, R.id.tvReOrder, "field 'tvReOrder'", TextView.class);
    view7f080243 = view;
    // The debouncing listener filters taps arriving in quick succession, so a fast double tap on
    // an order action reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    view7f080220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReject, "field 'tvReject' and method 'onClick'");
    target.tvReject = Utils.castView(view, R.id.tvReject, "field 'tvReject'", TextView.class);
    view7f080245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAccept, "field 'tvAccept' and method 'onClick'");
    target.tvAccept = Utils.castView(view, R.id.tvAccept, "field 'tvAccept'", TextView.class);
    view7f080216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNoteValue = Utils.findRequiredViewAsType(source, R.id.tvNoteValue, "field 'tvNoteValue'", TextView.class);
    // edtCancelReason is typed as TextView here, so the layout view may be an EditText or any
    // other TextView subclass.
    target.edtCancelReason = Utils.findRequiredViewAsType(source, R.id.edtCancelReason, "field 'edtCancelReason'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    // These four container views are bound as fields only, with no listeners.
    target.layoutReason = Utils.findRequiredViewAsType(source, R.id.layoutReason, "field 'layoutReason'", LinearLayout.class);
    target.recycleviewDetailOrder = Utils.findRequiredViewAsType(source, R.id.recycleviewDetailOrder, "field 'recycleviewDetailOrder'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.layout_top = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layout_top'", ConstraintLayout.class);
    // The back button has no field in the activity; only its click is wired.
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
    DetailOrderHistoryActivity target = this.target;
    // Calling unbind twice throws, because the target reference is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds the views once unbound.
    target.tvTitle = null;
    target.tvDate = null;
    target.tvStatus = null;
    target.tvTotal = null;
    target.tvName = null;
    target.tvPhoneNumber = null;
    target.tvBillAddress = null;
    target.tvReOrder = null;
    target.tvCancel = null;
    target.tvReject = null;
    target.tvAccept = null;
    target.tvNoteValue = null;
    target.edtCancelReason = null;
    target.tvReason = null;
    target.layoutReason = null;
    target.recycleviewDetailOrder = null;
    target.scrollView = null;
    target.layout_top = null;

    // Listeners are removed from the kept views and the references dropped, in the same order they
    // were bound.
    view7f080243.setOnClickListener(null);
    view7f080243 = null;
    view7f080220.setOnClickListener(null);
    view7f080220 = null;
    view7f080245.setOnClickListener(null);
    view7f080245 = null;
    view7f080216.setOnClickListener(null);
    view7f080216 = null;
    view7f080108.setOnClickListener(null);
    view7f080108 = null;
  }
}

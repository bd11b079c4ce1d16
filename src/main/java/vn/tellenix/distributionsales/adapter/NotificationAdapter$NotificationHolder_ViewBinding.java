/*
 * Wires the four text views of a notification row into a NotificationAdapter.NotificationHolder
 * and clears them again. The constructor looks each view up by id in the row's view and stores it
 * on the holder. unbind drops the holder reference and nulls those same fields, so each binding
 * can be unbound once.
 */
package vn.tellenix.distributionsales.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.tellenix.distributionsales.R;

public class NotificationAdapter$NotificationHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.NotificationHolder target;

  @UiThread
  public NotificationAdapter$NotificationHolder_ViewBinding(NotificationAdapter.NotificationHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not a TextView; the
    // quoted text names the field in that error.
    target.tvBillNoLable = Utils.findRequiredViewAsType(source, R.id.tvBillNoLable, "field 'tvBillNoLable'", TextView.class);
    target.tvBillNo = Utils.findRequiredViewAsType(source, R.id.tvBillNo, "field 'tvBillNo'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.NotificationHolder target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBillNoLable = null;
    target.tvBillNo = null;
    target.tvContent = null;
    target.tvDate = null;
  }
}

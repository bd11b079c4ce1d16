/*
 * Wires DetailNotificationActivity's four text fields and its back-button click to views found
 * under a source view, and undoes all of it in unbind. The one-argument constructor uses the
 * activity window's decor view as that source. The click goes through a debouncing listener that
 * forwards to the activity's onClick.
 */
package vn.tellenix.distributionsales.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.tellenix.distributionsales.R;

public class DetailNotificationActivity_ViewBinding implements Unbinder {
  private DetailNotificationActivity target;

  /**
   * Held only so unbind can remove the click listener from the back button.
   */
  private View view7f080108;

  public DetailNotificationActivity_ViewBinding(DetailNotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailNotificationActivity_ViewBinding(final DetailNotificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDateNotification = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDateNotification'", TextView.class);
    target.tvTitleNotification = Utils.findRequiredViewAsType(source, R.id.tvTitleNoti, "field 'tvTitleNotification'", TextView.class);
    target.tvContentNotification = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContentNotification'", TextView.class);
    // The lookup fails if layoutButtonBack is absent, and the description text names the method
    // the view serves.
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
    DetailNotificationActivity target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDateNotification = null;
    target.tvTitleNotification = null;
    target.tvContentNotification = null;

    view7f080108.setOnClickListener(null);
    view7f080108 = null;
  }
}

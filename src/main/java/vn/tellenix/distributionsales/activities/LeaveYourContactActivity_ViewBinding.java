/*
 * Binds LeaveYourContactActivity's five text fields to their views, sends touches on edtCiti to
 * the activity's onTouch, and sends clicks on layoutButtonBack and tvOk to its onClick. The three
 * views given listeners are kept in this object's fields so unbind can detach them after nulling
 * the activity's fields; unbind throws if called a second time.
 */
package vn.tellenix.distributionsales.activities;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.tellenix.distributionsales.R;

public class LeaveYourContactActivity_ViewBinding implements Unbinder {
  private LeaveYourContactActivity target;

  private View view7f0a01e8;

  private View view7f0a00df;

  private View view7f0a0293;

  public LeaveYourContactActivity_ViewBinding(LeaveYourContactActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public LeaveYourContactActivity_ViewBinding(final LeaveYourContactActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", TextView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edtCiti, "field 'edtCiti' and method 'onTouch'");
    target.edtCiti = Utils.castView(view, R.id.edtCiti, "field 'edtCiti'", TextView.class);
    view7f0a01e8 = view;
    // The touch listener is not debounced, and it returns the activity's boolean unchanged, so
    // onTouch alone decides whether the event is consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edtAddress, "field 'edtAddress'", TextView.class);
    // The back and OK views get click listeners but no activity field; only view7f0a00df and
    // view7f0a0293 reference them.
    view = Utils.findRequiredView(source, R.id.layoutButtonBack, "method 'onClick'");
    view7f0a00df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOk, "method 'onClick'");
    view7f0a0293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LeaveYourContactActivity target = this.target;
    // A null target means unbind already ran, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.edtName = null;
    target.edtPhone = null;
    target.edtCiti = null;
    target.edtAddress = null;

    // The touch listener is removed with setOnTouchListener(null), matching how it was attached,
    // while the other two views use setOnClickListener(null).
    view7f0a01e8.setOnTouchListener(null);
    view7f0a01e8 = null;
    view7f0a00df.setOnClickListener(null);
    view7f0a00df = null;
    view7f0a0293.setOnClickListener(null);
    view7f0a0293 = null;
  }
}

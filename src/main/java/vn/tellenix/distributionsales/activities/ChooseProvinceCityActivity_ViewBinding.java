/*
 * Wires ChooseProvinceCityActivity to its layout. The constructor looks up the title and list
 * views by id and assigns them to the activity's fields, then attaches a click listener to the
 * back view that calls the activity's onClick. unbind reverses this and can run once per binding.
 */
package vn.tellenix.distributionsales.activities;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.tellenix.distributionsales.R;

/**
 * Binds ChooseProvinceCityActivity's views by id and routes the back view to onClick through a
 * debouncing listener.
 */
public class ChooseProvinceCityActivity_ViewBinding implements Unbinder {
  private ChooseProvinceCityActivity target;

  private View layoutButtonBackView;

  public ChooseProvinceCityActivity_ViewBinding(ChooseProvinceCityActivity target) {
    // The activity's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseProvinceCityActivity_ViewBinding(final ChooseProvinceCityActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.recyclerViewProvince = Utils.findRequiredViewAsType(source, R.id.recyclerViewProvince, "field 'recyclerViewProvince'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layoutButtonBack, "method 'onClick'");
    layoutButtonBackView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseProvinceCityActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerViewProvince = null;

    // Clearing the listener drops its reference to the activity.
    layoutButtonBackView.setOnClickListener(null);
    layoutButtonBackView = null;
  }
}

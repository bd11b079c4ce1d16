/*
 * Connects the address form layout to AddAddressActivity. The constructor finds each view by id,
 * stores it in the activity's fields, and routes clicks on the add text and the back layout to the
 * activity's onClick. unbind undoes all of that, and it may run only once per binding.
 */
package vn.tellenix.distributionsales.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.tellenix.distributionsales.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  private View textViewAddView;
  private View layoutButtonBackView;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set or every
   * required lookup throws.
   */
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.editTextName = Utils.findRequiredViewAsType(source, R.id.editTextName, "field 'editTextName'", EditText.class);
    target.editTextAddress = Utils.findRequiredViewAsType(source, R.id.editTextAddress, "field 'editTextAddress'", EditText.class);
    target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.editTextPhone, "field 'editTextPhone'", EditText.class);
    // onClick receives the clicked view and must tell the add text from the back layout by it. A
    // second tap before the debouncer re-enables on the next main-thread pass is dropped.
    view = Utils.findRequiredView(source, R.id.textViewAdd, "field 'textViewAdd' and method 'onClick'");
    target.textViewAdd = Utils.castView(view, R.id.textViewAdd, "field 'textViewAdd'", TextView.class);
    textViewAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkBoxAddress = Utils.findRequiredViewAsType(source, R.id.checkBoxAddress, "field 'checkBoxAddress'", CheckBox.class);
    // The activity has no field for the back layout, so this view is kept here only so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.layoutButtonBack, "method 'onClick'");
    layoutButtonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // After the first unbind, target is null, so a second call throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.editTextName = null;
    target.editTextAddress = null;
    target.editTextPhone = null;
    target.textViewAdd = null;
    target.checkBoxAddress = null;

    textViewAddView.setOnClickListener(null);
    textViewAddView = null;
    layoutButtonBackView.setOnClickListener(null);
    layoutButtonBackView = null;
  }
}

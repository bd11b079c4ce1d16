/*
 * Wires the four view fields of an AddressAdapter address row to their views by id when
 * constructed, and clears them again on unbind. Each lookup is required, so a row layout lacking
 * one of these ids, or holding the wrong view type, fails at construction with a message naming
 * the field.
 */
package vn.tellenix.distributionsales.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.tellenix.distributionsales.R;

public class AddressAdapter$AddressHolder_ViewBinding implements Unbinder {
  private AddressAdapter.AddressHolder target;

  public AddressAdapter$AddressHolder_ViewBinding(AddressAdapter.AddressHolder target,
      View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'textView'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.radioAddress = Utils.findRequiredViewAsType(source, R.id.radioAddress, "field 'radioAddress'", RadioButton.class);
    target.imageViewOption = Utils.findRequiredViewAsType(source, R.id.imageViewOption, "field 'imageViewOption'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddressAdapter.AddressHolder target = this.target;
    // A second unbind finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.tvAddress = null;
    target.radioAddress = null;
    target.imageViewOption = null;
  }
}

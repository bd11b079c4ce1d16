/*
 * Assigns the five views of a ContactAdapter agent row (name, phone, address, the help-order
 * button and the clickable main layout) to the holder's fields by id, and nulls them all on
 * unbind. Each lookup is required, so a missing id or wrong view type fails when the holder is
 * built, and a second unbind throws IllegalStateException.
 */
package vn.tellenix.distributionsales.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.tellenix.distributionsales.R;

public class ContactAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  private ContactAdapter.OrderViewHolder target;

  public ContactAdapter$OrderViewHolder_ViewBinding(ContactAdapter.OrderViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvHelpOrder = Utils.findRequiredViewAsType(source, R.id.tvHelpOrder, "field 'tvHelpOrder'", TextView.class);
    // Bound as a plain ViewGroup, so any container type in the layout satisfies this field.
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layoutMain, "field 'layoutMain'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ContactAdapter.OrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvHelpOrder = null;
    target.layoutMain = null;
  }
}

/*
 * Looks up the tick image and unit name views of a ChooseUnitAdapter row by id and assigns them to
 * the holder's fields, failing with a message naming the field if the row layout lacks either id.
 * unbind nulls both fields and throws if called a second time.
 */
package vn.tellenix.distributionsales.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.tellenix.distributionsales.R;

public class ChooseUnitAdapter$UnitViewHolder_ViewBinding implements Unbinder {
  private ChooseUnitAdapter.UnitViewHolder target;

  public ChooseUnitAdapter$UnitViewHolder_ViewBinding(ChooseUnitAdapter.UnitViewHolder target,
      View source) {
    this.target = target;

    target.imgUnit = Utils.findRequiredViewAsType(source, R.id.imgImageUnit, "field 'imgUnit'", ImageView.class);
    target.tvNameUnit = Utils.findRequiredViewAsType(source, R.id.tvNameUnit, "field 'tvNameUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseUnitAdapter.UnitViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUnit = null;
    target.tvNameUnit = null;
  }
}

/*
 * Wires each view field of the order-line holder to its child in the item layout by id, and later
 * detaches them. The constructor looks up sixteen views in the given item view, checks each
 * against the expected class, and stores it straight into the holder's field. unbind clears those
 * same fields and the held target. The constructor must run first, and unbind at most once,
 * because a second call finds the target already null and throws.
 */
package vn.tellenix.distributionsales.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.tellenix.distributionsales.R;

public class DetailOrderAdapter$DetailOrderVideHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets it to null so that a repeated unbind can be
   * detected.
   */
  private DetailOrderAdapter.DetailOrderVideHolder target;

  public DetailOrderAdapter$DetailOrderVideHolder_ViewBinding(
      DetailOrderAdapter.DetailOrderVideHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if source lacks the id or the view
    // is not of the given class, so the inflated layout must contain every id listed here with a
    // matching type.
    target.imgProduct = Utils.findRequiredViewAsType(source, R.id.imgProduct, "field 'imgProduct'", ImageView.class);
    target.tvNameProduct = Utils.findRequiredViewAsType(source, R.id.tvNameProduct, "field 'tvNameProduct'", TextView.class);
    target.tvUnitProduct = Utils.findRequiredViewAsType(source, R.id.tvUnitProduct, "field 'tvUnitProduct'", TextView.class);
    target.tvDownNumber = Utils.findRequiredViewAsType(source, R.id.tvDownNumber, "field 'tvDownNumber'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tvQuantity, "field 'tvQuantity'", TextView.class);
    target.tvUpNumber = Utils.findRequiredViewAsType(source, R.id.tvUpNumber, "field 'tvUpNumber'", TextView.class);
    target.tvTotalProduct = Utils.findRequiredViewAsType(source, R.id.tvTotalProduct, "field 'tvTotalProduct'", TextView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
    target.layoutCardViewHolder = Utils.findRequiredViewAsType(source, R.id.layoutCardViewHolder, "field 'layoutCardViewHolder'", ViewGroup.class);
    target.tvPromotion = Utils.findRequiredViewAsType(source, R.id.tvPromotion, "field 'tvPromotion'", TextView.class);
    target.tvNamePromotion = Utils.findRequiredViewAsType(source, R.id.tvNamePromotion, "field 'tvNamePromotion'", TextView.class);
    target.tvUnitPromotion = Utils.findRequiredViewAsType(source, R.id.tvUnitPromotion, "field 'tvUnitPromotion'", TextView.class);
    target.tvQuantityPromotion = Utils.findRequiredViewAsType(source, R.id.tvQuantityPromotion, "field 'tvQuantityPromotion'", TextView.class);
    target.layoutProductPromotion = Utils.findRequiredViewAsType(source, R.id.layoutProductPromotion, "field 'layoutProductPromotion'", ViewGroup.class);
    target.imgProductPromotion = Utils.findRequiredViewAsType(source, R.id.imgProductPromotion, "field 'imgProductPromotion'", ImageView.class);
    target.layout_up_down_quantity = Utils.findRequiredViewAsType(source, R.id.layout_up_down_quantity, "field 'layout_up_down_quantity'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the holder's views can still be nulled
    // after this.target is reset.
    DetailOrderAdapter.DetailOrderVideHolder target = this.target;
    // A second unbind reaches this point with null and fails loudly rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the constructor set, so the holder no longer points into the item
    // layout.
    target.imgProduct = null;
    target.tvNameProduct = null;
    target.tvUnitProduct = null;
    target.tvDownNumber = null;
    target.tvQuantity = null;
    target.tvUpNumber = null;
    target.tvTotalProduct = null;
    target.imgDelete = null;
    target.layoutCardViewHolder = null;
    target.tvPromotion = null;
    target.tvNamePromotion = null;
    target.tvUnitPromotion = null;
    target.tvQuantityPromotion = null;
    target.layoutProductPromotion = null;
    target.imgProductPromotion = null;
    target.layout_up_down_quantity = null;
  }
}

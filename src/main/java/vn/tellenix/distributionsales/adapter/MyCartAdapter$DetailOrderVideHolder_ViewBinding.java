/*
 * Fills each view field of a cart row holder from its inflated layout, and later releases those
 * fields. The constructor looks up each id in the given root view and stores the result on the
 * holder. unbind clears the same fields and the stored holder, so it can succeed only once per
 * binding.
 */
package vn.tellenix.distributionsales.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.tellenix.distributionsales.R;

public class MyCartAdapter$DetailOrderVideHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, which makes any later unbind call
   * fail.
   */
  private MyCartAdapter.DetailOrderVideHolder target;

  /**
   * Must run on the UI thread. source is the row root view in which every id below is looked up.
   */
  @UiThread
  public MyCartAdapter$DetailOrderVideHolder_ViewBinding(MyCartAdapter.DetailOrderVideHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from source or its
    // view is not of the given class. A layout that no longer matches therefore fails here, when
    // the row is built.
    target.imgProduct = Utils.findRequiredViewAsType(source, R.id.imgProduct, "field 'imgProduct'", ImageView.class);
    target.imgProductPromotion = Utils.findRequiredViewAsType(source, R.id.imgProductPromotion, "field 'imgProductPromotion'", ImageView.class);
    target.tvNameProduct = Utils.findRequiredViewAsType(source, R.id.tvNameProduct, "field 'tvNameProduct'", TextView.class);
    target.tvUnitProduct = Utils.findRequiredViewAsType(source, R.id.tvUnitProduct, "field 'tvUnitProduct'", TextView.class);
    target.tvDownNumber = Utils.findRequiredViewAsType(source, R.id.tvDownNumber, "field 'tvDownNumber'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tvQuantity, "field 'tvQuantity'", EditText.class);
    target.tvUpNumber = Utils.findRequiredViewAsType(source, R.id.tvUpNumber, "field 'tvUpNumber'", TextView.class);
    target.tvPromotion = Utils.findRequiredViewAsType(source, R.id.tvPromotion, "field 'tvPromotion'", TextView.class);
    target.tvNamePromotion = Utils.findRequiredViewAsType(source, R.id.tvNamePromotion, "field 'tvNamePromotion'", TextView.class);
    target.tvUnitPromotion = Utils.findRequiredViewAsType(source, R.id.tvUnitPromotion, "field 'tvUnitPromotion'", TextView.class);
    target.tvQuantityPromotion = Utils.findRequiredViewAsType(source, R.id.tvQuantityPromotion, "field 'tvQuantityPromotion'", TextView.class);
    // Both layout containers are checked only as ViewGroup, so any container class in the layout
    // passes.
    target.layoutProductPromotion = Utils.findRequiredViewAsType(source, R.id.layoutProductPromotion, "field 'layoutProductPromotion'", ViewGroup.class);
    target.tvTotalProduct = Utils.findRequiredViewAsType(source, R.id.tvTotalProduct, "field 'tvTotalProduct'", TextView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
    target.layoutCardViewHolder = Utils.findRequiredViewAsType(source, R.id.layoutCardViewHolder, "field 'layoutCardViewHolder'", ViewGroup.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCartAdapter.DetailOrderVideHolder target = this.target;
    // A second unbind call ends here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the holder drop its references to the row views.
    target.imgProduct = null;
    target.imgProductPromotion = null;
    target.tvNameProduct = null;
    target.tvUnitProduct = null;
    target.tvDownNumber = null;
    target.tvQuantity = null;
    target.tvUpNumber = null;
    target.tvPromotion = null;
    target.tvNamePromotion = null;
    target.tvUnitPromotion = null;
    target.tvQuantityPromotion = null;
    target.layoutProductPromotion = null;
    target.tvTotalProduct = null;
    target.imgDelete = null;
    target.layoutCardViewHolder = null;
    target.cardView = null;
  }
}

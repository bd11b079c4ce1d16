/*
 * Wires a product row's image, name, unit, price and buy-now views into a
 * ProductAdapter.ProductViewHolder and later clears them. The constructor finds each view by id in
 * the row and stores it on the holder; unbind releases the holder and nulls the same five fields.
 * The binding can be unbound only once.
 */
package vn.tellenix.distributionsales.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.tellenix.distributionsales.R;

public class ProductAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  private ProductAdapter.ProductViewHolder target;

  @UiThread
  public ProductAdapter$ProductViewHolder_ViewBinding(ProductAdapter.ProductViewHolder target,
      View source) {
    this.target = target;

    // The first lookup expects an ImageView and the rest TextViews; a missing id or a view of the
    // wrong class throws, and the quoted text names the field in that error.
    target.imgProduct = Utils.findRequiredViewAsType(source, R.id.imgProduct, "field 'imgProduct'", ImageView.class);
    target.tvNameProduct = Utils.findRequiredViewAsType(source, R.id.tvNameProduct, "field 'tvNameProduct'", TextView.class);
    target.tvUnitProduct = Utils.findRequiredViewAsType(source, R.id.tvUnitProduct, "field 'tvUnitProduct'", TextView.class);
    target.tvPriceProduct = Utils.findRequiredViewAsType(source, R.id.tvPriceProduct, "field 'tvPriceProduct'", TextView.class);
    target.tvBuyNow = Utils.findRequiredViewAsType(source, R.id.tvBuyNow, "field 'tvBuyNow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductAdapter.ProductViewHolder target = this.target;
    // A repeated unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgProduct = null;
    target.tvNameProduct = null;
    target.tvUnitProduct = null;
    target.tvPriceProduct = null;
    target.tvBuyNow = null;
  }
}

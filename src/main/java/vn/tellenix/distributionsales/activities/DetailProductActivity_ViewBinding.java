/*
 * Binds a DetailProductActivity's fields to views in its layout and sends clicks from six of those
 * views to the activity's one onClick method; unbind undoes both. The constructor looks up each id
 * under a root view, which defaults to the window's decor view, and casts the result to the
 * field's type. ButterKnife's required lookups throw if a view is missing or of the wrong type.
 * The six clickable views are also kept in this object's own fields, so unbind can remove their
 * listeners after the activity's fields are nulled. unbind works once; a second call throws.
 */
package vn.tellenix.distributionsales.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.tellenix.distributionsales.R;

public class DetailProductActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null and uses that null to detect a
   * repeated call.
   */
  private DetailProductActivity target;

  /**
   * Holds the tvDownNumber view; it and the five View fields below keep every view given a
   * listener, including layoutChooseUnit, which has no activity field.
   */
  private View view7f0a00d1;

  private View view7f0a0121;

  private View view7f0a00df;

  private View view7f0a0288;

  private View view7f0a01eb;

  private View view7f0a01ef;

  public DetailProductActivity_ViewBinding(DetailProductActivity target) {
    // Searches the whole window hierarchy, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public DetailProductActivity_ViewBinding(final DetailProductActivity target, View source) {
    this.target = target;

    View view;
    // Finds the view by id under source and casts it to the class; the quoted text only names the
    // field in the error message if the view is missing or the wrong type.
    target.recyclerViewProduct = Utils.findRequiredViewAsType(source, R.id.recyclerViewProduct, "field 'recyclerViewProduct'", RecyclerView.class);
    // Views that need both a field and a listener are found once as a plain View, cast for the
    // field, then kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvAddToCart, "field 'tvAddToCart' and method 'onClick'");
    target.tvAddToCart = Utils.castView(view, R.id.tvAddToCart, "field 'tvAddToCart'", TextView.class);
    view7f0a01ef = view;
    // ButterKnife's debouncing listener ignores a further click that arrives before the main
    // thread has re-enabled clicks after the previous one, so a fast double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click listener here calls the same target.onClick, so the activity must tell the
        // source apart by the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvViewCart, "field 'tvViewCart' and method 'onClick'");
    target.tvViewCart = Utils.castView(view, R.id.tvViewCart, "field 'tvViewCart'", TextView.class);
    view7f0a0288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgProduct = Utils.findRequiredViewAsType(source, R.id.imgProduct, "field 'imgProduct'", ImageView.class);
    target.tvUnitProduct = Utils.findRequiredViewAsType(source, R.id.tvUnitProduct, "field 'tvUnitProduct'", TextView.class);
    target.tvNameProductSelected = Utils.findRequiredViewAsType(source, R.id.tvNameProductSelected, "field 'tvNameProductSelected'", TextView.class);
    target.tvNamePriceSelected = Utils.findRequiredViewAsType(source, R.id.tvNamePriceSelected, "field 'tvNamePriceSelected'", TextView.class);
    // Bound as an EditText, unlike the other text fields, so the activity's field must be typed to
    // accept one.
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tvQuantity, "field 'tvQuantity'", EditText.class);
    target.tvPromotion = Utils.findRequiredViewAsType(source, R.id.tvPromotion, "field 'tvPromotion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvUpNumber, "field 'tvUpNumber' and method 'onClick'");
    target.tvUpNumber = Utils.castView(view, R.id.tvUpNumber, "field 'tvUpNumber'", TextView.class);
    view7f0a01eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDownNumber, "field 'tvDownNumber' and method 'onClick'");
    target.tvDownNumber = Utils.castView(view, R.id.tvDownNumber, "field 'tvDownNumber'", TextView.class);
    view7f0a00d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutCloseDetailProduct, "field 'layoutCloseDetailProduct' and method 'onClick'");
    // Cast to ViewGroup rather than a concrete layout class, so any container type in the layout
    // satisfies the cast.
    target.layoutCloseDetailProduct = Utils.castView(view, R.id.layoutCloseDetailProduct, "field 'layoutCloseDetailProduct'", ViewGroup.class);
    view7f0a0121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.layout_root = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layout_root'", ConstraintLayout.class);
    target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", LinearLayout.class);
    target.layout_quality = Utils.findRequiredViewAsType(source, R.id.layout_quality, "field 'layout_quality'", LinearLayout.class);
    target.layoutProductPromotion = Utils.findRequiredViewAsType(source, R.id.layoutProductPromotion, "field 'layoutProductPromotion'", ViewGroup.class);
    target.tvNamePromotion = Utils.findRequiredViewAsType(source, R.id.tvNamePromotion, "field 'tvNamePromotion'", TextView.class);
    target.tvUnitPromotion = Utils.findRequiredViewAsType(source, R.id.tvUnitPromotion, "field 'tvUnitPromotion'", TextView.class);
    target.tvQuantityPromotion = Utils.findRequiredViewAsType(source, R.id.tvQuantityPromotion, "field 'tvQuantityPromotion'", TextView.class);
    target.imgProductPromotion = Utils.findRequiredViewAsType(source, R.id.imgProductPromotion, "field 'imgProductPromotion'", ImageView.class);
    target.layout_unit = Utils.findRequiredViewAsType(source, R.id.layout_unit, "field 'layout_unit'", LinearLayout.class);
    // Only a listener is wired here; view7f0a00df is the sole reference kept to this view.
    view = Utils.findRequiredView(source, R.id.layoutChooseUnit, "method 'onClick'");
    view7f0a00df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading and clearing target before anything else makes a second unbind throw instead of
    // nulling fields twice.
    DetailProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity holds no view references once unbound.
    target.recyclerViewProduct = null;
    target.tvAddToCart = null;
    target.tvViewCart = null;
    target.imgProduct = null;
    target.tvUnitProduct = null;
    target.tvNameProductSelected = null;
    target.tvNamePriceSelected = null;
    target.tvQuantity = null;
    target.tvPromotion = null;
    target.tvUpNumber = null;
    target.tvDownNumber = null;
    target.tvDescription = null;
    target.layoutCloseDetailProduct = null;
    target.nestedScrollView = null;
    target.layout_root = null;
    target.layout_bottom = null;
    target.layout_quality = null;
    target.layoutProductPromotion = null;
    target.tvNamePromotion = null;
    target.tvUnitPromotion = null;
    target.tvQuantityPromotion = null;
    target.imgProductPromotion = null;
    target.layout_unit = null;

    // Each anonymous listener captured the activity, so it is removed from its view before the
    // reference is dropped; otherwise the view would keep the activity reachable.
    view7f0a01ef.setOnClickListener(null);
    view7f0a01ef = null;
    view7f0a0288.setOnClickListener(null);
    view7f0a0288 = null;
    view7f0a01eb.setOnClickListener(null);
    view7f0a01eb = null;
    view7f0a00d1.setOnClickListener(null);
    view7f0a00d1 = null;
    view7f0a0121.setOnClickListener(null);
    view7f0a0121 = null;
    view7f0a00df.setOnClickListener(null);
    view7f0a00df = null;
  }
}

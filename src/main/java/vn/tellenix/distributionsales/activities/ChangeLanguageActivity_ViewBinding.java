/*
 * Fills ChangeLanguageActivity's view fields from a root view and routes clicks on the back
 * button, the update button and both language rows to its onClick. Each required lookup throws if
 * its id is absent, and the error message names the field or method. unbind clears every field and
 * listener, and it works only once: a second call throws IllegalStateException.
 */
package vn.tellenix.distributionsales.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.tellenix.distributionsales.R;

public class ChangeLanguageActivity_ViewBinding implements Unbinder {
  private ChangeLanguageActivity target;

  /**
   * Kept so unbind can remove the click listeners set on these views.
   */
  private View layoutLanguageEnglishView;
  private View layoutLanguageVietnameseView;
  private View tvUpdateView;
  private View layoutButtonBackView;

  public ChangeLanguageActivity_ViewBinding(ChangeLanguageActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeLanguageActivity_ViewBinding(final ChangeLanguageActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // This view fills a field and also gets a click listener, so the error text names both.
    view = Utils.findRequiredView(source, R.id.layoutLanguageEnglish, "field 'layoutLanguageEnglish' and method 'onClick'");
    target.layoutLanguageEnglish = Utils.castView(view, R.id.layoutLanguageEnglish, "field 'layoutLanguageEnglish'", ViewGroup.class);
    layoutLanguageEnglishView = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the previous click has
    // been handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutLanguageVietNamese, "field 'layoutLanguageVietNamese' and method 'onClick'");
    target.layoutLanguageVietNamese = Utils.castView(view, R.id.layoutLanguageVietNamese, "field 'layoutLanguageVietNamese'", ViewGroup.class);
    layoutLanguageVietnameseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgChooseEnglish = Utils.findRequiredViewAsType(source, R.id.imgChooseEnglish, "field 'imgChooseEnglish'", ImageView.class);
    target.imgChooseVietNamese = Utils.findRequiredViewAsType(source, R.id.imgChooseVietNamese, "field 'imgChooseVietNamese'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvUpdate, "field 'btnUpdate' and method 'onClick'");
    target.btnUpdate = Utils.castView(view, R.id.tvUpdate, "field 'btnUpdate'", TextView.class);
    tvUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back row has only a click listener and no field.
    view = Utils.findRequiredView(source, R.id.layoutButtonBack, "method 'onClick'");
    layoutButtonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rows are looked up again for the lists in English-then-Vietnamese order, which
    // initLayoutLanguage relies on to pair rows with circles. listFilteringNull leaves null
    // entries out.
    target.layoutLanguages = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.layoutLanguageEnglish, "field 'layoutLanguages'", ViewGroup.class), 
        Utils.findRequiredViewAsType(source, R.id.layoutLanguageVietNamese, "field 'layoutLanguages'", ViewGroup.class));
    target.imgChooses = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.imgChooseEnglish, "field 'imgChooses'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.imgChooseVietNamese, "field 'imgChooses'", ImageView.class));
  }

  @Override
  public void unbind() {
    ChangeLanguageActivity target = this.target;
    // A null target means this binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.layoutLanguageEnglish = null;
    target.layoutLanguageVietNamese = null;
    target.imgChooseEnglish = null;
    target.imgChooseVietNamese = null;
    target.btnUpdate = null;
    target.layoutLanguages = null;
    target.imgChooses = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listeners.
    layoutLanguageEnglishView.setOnClickListener(null);
    layoutLanguageEnglishView = null;
    layoutLanguageVietnameseView.setOnClickListener(null);
    layoutLanguageVietnameseView = null;
    tvUpdateView.setOnClickListener(null);
    tvUpdateView = null;
    layoutButtonBackView.setOnClickListener(null);
    layoutButtonBackView = null;
  }
}

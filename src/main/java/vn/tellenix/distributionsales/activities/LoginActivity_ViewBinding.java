/*
 * Connects LoginActivity to its layout: each annotated field is filled with the matching view, and
 * every clickable view gets a listener that forwards to LoginActivity.onClick. References to those
 * clickable views are kept so that unbind can detach their listeners and null the activity's
 * fields. The single-argument constructor uses the window's decor view, so it must run after
 * setContentView.
 */
package vn.tellenix.distributionsales.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.tellenix.distributionsales.R;

/**
 * Holds the target activity until unbind, which can only run once.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These six views are clickable, so they are held here for unbind to clear their listeners.
   */
  private View layoutChangeLanguageView;
  private View tvLeaveYourContactView;
  private View layoutSkipView;
  private View tvOkView;
  private View layoutHotlineView;
  private View layoutHideShowPassView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Looks views up under the window's decor view, which holds the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails here instead of leaving a null field.
    target.edtNumberPhone = Utils.findRequiredViewAsType(source, R.id.edtNumberPhone, "field 'edtNumberPhone'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", EditText.class);
    // Views that are both a field and a click target are found once, cast for the field, and kept
    // for the listener.
    view = Utils.findRequiredView(source, R.id.layoutChangeLanguage, "field 'layoutChangeLanguage' and method 'onClick'");
    target.layoutChangeLanguage = Utils.castView(view, R.id.layoutChangeLanguage, "field 'layoutChangeLanguage'", ViewGroup.class);
    layoutChangeLanguageView = view;
    // DebouncingOnClickListener drops a click that follows another before the next frame, so a
    // double tap on OK sends one login request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLeaveYourContact, "field 'tvLeaveYourContact' and method 'onClick'");
    target.tvLeaveYourContact = Utils.castView(view, R.id.tvLeaveYourContact, "field 'tvLeaveYourContact'", TextView.class);
    tvLeaveYourContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHotline = Utils.findRequiredViewAsType(source, R.id.tvHotline, "field 'tvHotline'", TextView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tvLanguage, "field 'tvLanguage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutSkip, "field 'layoutSkip' and method 'onClick'");
    target.layoutSkip = Utils.castView(view, R.id.layoutSkip, "field 'layoutSkip'", ViewGroup.class);
    layoutSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgHideSHowPass = Utils.findRequiredViewAsType(source, R.id.imgHideSHowPass, "field 'imgHideSHowPass'", ImageView.class);
    // tvOk, layoutHotline and layoutHideShowPass get only a listener; LoginActivity has no fields
    // for them.
    view = Utils.findRequiredView(source, R.id.tvOk, "method 'onClick'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutHotline, "method 'onClick'");
    layoutHotlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutHideShowPass, "method 'onClick'");
    layoutHideShowPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and clearing listeners below drops every link from the views to the
    // activity.
    target.edtNumberPhone = null;
    target.edtPassword = null;
    target.layoutChangeLanguage = null;
    target.tvLeaveYourContact = null;
    target.tvHotline = null;
    target.tvLanguage = null;
    target.layoutSkip = null;
    target.imgHideSHowPass = null;

    layoutChangeLanguageView.setOnClickListener(null);
    layoutChangeLanguageView = null;
    tvLeaveYourContactView.setOnClickListener(null);
    tvLeaveYourContactView = null;
    layoutSkipView.setOnClickListener(null);
    layoutSkipView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    layoutHotlineView.setOnClickListener(null);
    layoutHotlineView = null;
    layoutHideShowPassView.setOnClickListener(null);
    layoutHideShowPassView = null;
  }
}

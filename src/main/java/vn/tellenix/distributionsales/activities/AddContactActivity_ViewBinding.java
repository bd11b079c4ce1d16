/*
 * Connects the contact form layout to AddContactActivity. The constructor finds every view under
 * the given root by id, assigns it to the activity's fields, and attaches debounced click
 * listeners that forward to the activity's onClick. Each view that gets a listener is also kept in
 * a field of this binding, because unbind still needs it to detach the listener after it has
 * nulled the activity's fields. Construction must come after the layout is inflated, and unbind
 * may run only once per binding.
 */
package vn.tellenix.distributionsales.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import vn.tellenix.distributionsales.R;

/**
 * Binds the contact form's views to the activity's fields. Seven controls all send clicks to
 * onClick, which must tell them apart by the clicked view.
 */
public class AddContactActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks this binding as already released.
   */
  private AddContactActivity target;

  /**
   * Each of these holds a view that received a click listener, so unbind can reach it even where
   * the activity has no field for it, as with the back layout.
   */
  private View imgCloseView;
  private View layoutHideShowPassReView;
  private View layoutHideShowPassView;
  private View layoutAvatarView;
  private View imgAreaView;
  private View tvAddView;
  private View layoutButtonBackView;

  public AddContactActivity_ViewBinding(AddContactActivity target) {
    // Searches from the window's decor view, which holds these ids only once the activity's layout
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong type makes the lookup throw, so a layout lacking any of
   * these views fails here rather than later inside the activity.
   */
  public AddContactActivity_ViewBinding(final AddContactActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", CircleImageView.class);
    target.layoutViewPhoto = Utils.findRequiredViewAsType(source, R.id.layoutViewPhoto, "field 'layoutViewPhoto'", ViewGroup.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
    // The same view object goes into the activity's field and into imgCloseView; the second
    // reference survives when unbind nulls the activity's fields.
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    // Clicks that arrive before the debouncer re-enables on the next main-thread pass are ignored,
    // on this or any other debounced view. A fast double tap therefore calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layoutMain, "field 'layoutMain'", ViewGroup.class);
    // The field name differs from the id: layoutAdd is read from the layoutButton id, and the
    // description string names the field, so a lookup error points at layoutAdd.
    target.layoutAdd = Utils.findRequiredViewAsType(source, R.id.layoutButton, "field 'layoutAdd'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.layoutHideShowPassRe, "field 'layoutHideShowPassRe' and method 'onClick'");
    target.layoutHideShowPassRe = Utils.castView(view, R.id.layoutHideShowPassRe, "field 'layoutHideShowPassRe'", ViewGroup.class);
    layoutHideShowPassReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutHideShowPass, "field 'layoutHideShowPass' and method 'onClick'");
    target.layoutHideShowPass = Utils.castView(view, R.id.layoutHideShowPass, "field 'layoutHideShowPass'", ViewGroup.class);
    layoutHideShowPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutPass = Utils.findRequiredViewAsType(source, R.id.layoutPass, "field 'layoutPass'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.layoutAvatar, "field 'layoutAvatar' and method 'onClick'");
    target.layoutAvatar = Utils.castView(view, R.id.layoutAvatar, "field 'layoutAvatar'", ViewGroup.class);
    layoutAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutRePass = Utils.findRequiredViewAsType(source, R.id.layoutRePass, "field 'layoutRePass'", ViewGroup.class);
    target.imgHideSHowPass = Utils.findRequiredViewAsType(source, R.id.imgHideSHowPass, "field 'imgHideSHowPass'", ImageView.class);
    target.imgHideSHowPassRe = Utils.findRequiredViewAsType(source, R.id.imgHideSHowPassRe, "field 'imgHideSHowPassRe'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgArea, "field 'imgArea' and method 'onClick'");
    target.imgArea = Utils.castView(view, R.id.imgArea, "field 'imgArea'", ImageView.class);
    imgAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tvAdd field is filled from the tvButton id, in the same way as layoutAdd above.
    view = Utils.findRequiredView(source, R.id.tvButton, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tvButton, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtLevel = Utils.findRequiredViewAsType(source, R.id.edtLevel, "field 'edtLevel'", AppCompatSpinner.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", EditText.class);
    target.edtCiti = Utils.findRequiredViewAsType(source, R.id.edtCiti, "field 'edtCiti'", EditText.class);
    target.edtPass = Utils.findRequiredViewAsType(source, R.id.edtPass, "field 'edtPass'", EditText.class);
    target.edtRePass = Utils.findRequiredViewAsType(source, R.id.edtRePass, "field 'edtRePass'", EditText.class);
    target.edtArea = Utils.findRequiredViewAsType(source, R.id.edtArea, "field 'edtArea'", TextView.class);
    // The back layout only gets a listener and has no field on the activity, so
    // layoutButtonBackView is the only reference to it here.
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
    // Copying target to a local and nulling this.target before anything else means a second unbind
    // throws at the check instead of clearing the activity twice.
    AddContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgAvatar = null;
    target.layoutViewPhoto = null;
    target.imgPhoto = null;
    target.imgClose = null;
    target.layoutMain = null;
    target.layoutAdd = null;
    target.layoutHideShowPassRe = null;
    target.layoutHideShowPass = null;
    target.layoutPass = null;
    target.layoutAvatar = null;
    target.layoutRePass = null;
    target.imgHideSHowPass = null;
    target.imgHideSHowPassRe = null;
    target.imgArea = null;
    target.tvAdd = null;
    target.edtLevel = null;
    target.edtName = null;
    target.edtPhone = null;
    target.edtCiti = null;
    target.edtPass = null;
    target.edtRePass = null;
    target.edtArea = null;

    // Each anonymous listener captures target, so removing the listeners stops these views from
    // keeping the activity reachable through them.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    layoutHideShowPassReView.setOnClickListener(null);
    layoutHideShowPassReView = null;
    layoutHideShowPassView.setOnClickListener(null);
    layoutHideShowPassView = null;
    layoutAvatarView.setOnClickListener(null);
    layoutAvatarView = null;
    imgAreaView.setOnClickListener(null);
    imgAreaView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    layoutButtonBackView.setOnClickListener(null);
    layoutButtonBackView = null;
  }
}

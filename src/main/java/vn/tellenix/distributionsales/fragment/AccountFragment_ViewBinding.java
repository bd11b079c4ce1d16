/*
 * Fills six view fields of AccountFragment from the inflated layout and sends clicks on five other
 * views to its single onClick(View) method. The constructor does all lookups up front, and unbind
 * undoes them. The click views are kept in fields here, not on the fragment, so unbind can detach
 * their listeners. unbind may run only once per binding.
 */
package vn.tellenix.distributionsales.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.tellenix.distributionsales.R;

/**
 * Binds AccountFragment's views and routes its five entries to onClick.
 */
public class AccountFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses that null as its "already cleared" marker.
   */
  private AccountFragment target;

  /**
   * The five click views are held only here, because the fragment has no fields for them and
   * unbind needs them to remove the listeners.
   */
  private View viewUpdate;

  private View viewContact;

  private View viewChangeLanguage;

  private View viewHotline;

  private View viewLogout;

  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent from source or the
    // view has another type; the quoted text names the field in that message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", EditText.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edtAddress, "field 'edtAddress'", EditText.class);
    target.tvHotline = Utils.findRequiredViewAsType(source, R.id.tvHotline, "field 'tvHotline'", TextView.class);
    target.tvAboutUs = Utils.findRequiredViewAsType(source, R.id.tvAboutUs, "field 'tvAboutUs'", TextView.class);
    // The local view is reused for each click target, so it is stored in its own field before the
    // next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.tvUpdate, "method 'onClick'");
    viewUpdate = view;
    // All five listeners call the same target.onClick, which has to tell them apart by view id.
    // The debouncing listener drops repeated clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutContact, "method 'onClick'");
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutChangeLanguage, "method 'onClick'");
    viewChangeLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutHotline, "method 'onClick'");
    viewHotline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutLogout, "method 'onClick'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is taken so the fragment's fields can still be cleared after this.target has
    // been nulled.
    AccountFragment target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.edtName = null;
    target.edtAddress = null;
    target.tvHotline = null;
    target.tvAboutUs = null;

    // Removing each listener drops the anonymous class's reference to the fragment, so a view that
    // outlives the fragment does not keep it reachable.
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
    viewChangeLanguage.setOnClickListener(null);
    viewChangeLanguage = null;
    viewHotline.setOnClickListener(null);
    viewHotline = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}

/*
 * Links the single text view with id tvName into a ProvinceAdapter.ProcinveHolder field named
 * textView, and unbind releases the holder and nulls that field. A second unbind throws.
 */
package vn.tellenix.distributionsales.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.tellenix.distributionsales.R;

public class ProvinceAdapter$ProcinveHolder_ViewBinding implements Unbinder {
  private ProvinceAdapter.ProcinveHolder target;

  @UiThread
  public ProvinceAdapter$ProcinveHolder_ViewBinding(ProvinceAdapter.ProcinveHolder target,
      View source) {
    this.target = target;

    // Throws if tvName is missing or is not a TextView; the quoted text names the field in that
    // error.
    target.textView = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProvinceAdapter.ProcinveHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}

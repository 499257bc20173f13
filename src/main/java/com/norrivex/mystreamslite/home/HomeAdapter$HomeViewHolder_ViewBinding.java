/*
 * Fills and clears the three view fields of a HomeViewHolder. The constructor looks up each field
 * in the row view by resource ID and casts it to its widget type. unbind sets the fields back to
 * null. A binding can be cleared only once, because a second unbind finds target already null and
 * throws IllegalStateException.
 */
package com.norrivex.mystreamslite.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrivex.mystreamslite.R;

public class HomeAdapter$HomeViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.HomeViewHolder target;

  @UiThread
  public HomeAdapter$HomeViewHolder_ViewBinding(HomeAdapter.HomeViewHolder target, View source) {
    this.target = target;

    // If the row layout lacks an ID or holds a different widget type, the lookup fails and the
    // error names the quoted field.
    target.linearItem = Utils.findRequiredViewAsType(source, R.id.linearItem, "field 'linearItem'", LinearLayout.class);
    target.folderTitle = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'folderTitle'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.HomeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearItem = null;
    target.folderTitle = null;
    target.imageView = null;
  }
}

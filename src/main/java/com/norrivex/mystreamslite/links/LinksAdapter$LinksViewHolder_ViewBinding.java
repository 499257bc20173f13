/*
 * Fills and clears the two view fields of a LinksViewHolder. The constructor looks up each field
 * in the row view by ID and casts it to its widget type. unbind sets the fields back to null. A
 * second unbind throws IllegalStateException because target is already null.
 */
package com.norrivex.mystreamslite.links;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrivex.mystreamslite.R;

public class LinksAdapter$LinksViewHolder_ViewBinding implements Unbinder {
  private LinksAdapter.LinksViewHolder target;

  @UiThread
  public LinksAdapter$LinksViewHolder_ViewBinding(LinksAdapter.LinksViewHolder target, View source) {
    this.target = target;

    // If the layout lacks an ID or holds a different widget type, the lookup fails and the error
    // names the quoted field.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'titleText'", TextView.class);
    target.linearMain = Utils.findRequiredViewAsType(source, R.id.linearItem, "field 'linearMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinksAdapter.LinksViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.linearMain = null;
  }
}

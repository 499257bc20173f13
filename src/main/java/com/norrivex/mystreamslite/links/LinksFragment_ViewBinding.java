/*
 * Looks up LinksFragment's list, loading panel, title, error text and error button in the inflated
 * view and assigns them to its fields. It nulls all of them on unbind, so the fragment keeps no
 * views past the life of its view. Each lookup throws if the id is missing or holds a view of
 * another type.
 */
package com.norrivex.mystreamslite.links;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrivex.mystreamslite.R;

public class LinksFragment_ViewBinding implements Unbinder {
  private LinksFragment target;

  @UiThread
  public LinksFragment_ViewBinding(LinksFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.linearLoading = Utils.findRequiredViewAsType(source, R.id.loadingMain, "field 'linearLoading'", LinearLayout.class);
    // errorButton is a LinearLayout found under R.id.edit, not a Button, and PlaylistJobsTest
    // clicks R.id.edit to reach the edit screen from a failed playlist.
    target.errorButton = Utils.findRequiredViewAsType(source, R.id.edit, "field 'errorButton'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'titleText'", TextView.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
    target.errorButtonText = Utils.findRequiredViewAsType(source, R.id.text2, "field 'errorButtonText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.linearLoading = null;
    target.errorButton = null;
    target.titleText = null;
    target.errorText = null;
    target.errorButtonText = null;
  }
}

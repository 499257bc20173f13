/*
 * Assigns the fragment's six view fields by looking up each id in the inflated layout and casting
 * it to its widget type, and sets them back to null on unbind. Each field is marked as required,
 * so a layout that lacks one of these ids makes the lookup fail.
 */
package com.norrivex.mystreamslite.edit.folder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrivex.mystreamslite.R;

public class EditFolderFragment_ViewBinding implements Unbinder {
  private EditFolderFragment target;

  @UiThread
  public EditFolderFragment_ViewBinding(EditFolderFragment target, View source) {
    this.target = target;

    target.titleField = Utils.findRequiredViewAsType(source, R.id.titleField, "field 'titleField'", EditText.class);
    target.urlField = Utils.findRequiredViewAsType(source, R.id.urlField, "field 'urlField'", EditText.class);
    target.imgUrlField = Utils.findRequiredViewAsType(source, R.id.imgUrlField, "field 'imgUrlField'", EditText.class);
    target.streamSelector = Utils.findRequiredViewAsType(source, R.id.streamSelector, "field 'streamSelector'", RadioGroup.class);
    target.fromFile = Utils.findRequiredViewAsType(source, R.id.fromFile, "field 'fromFile'", RadioButton.class);
    target.fromStream = Utils.findRequiredViewAsType(source, R.id.fromStream, "field 'fromStream'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditFolderFragment target = this.target;
    // Unbinding a second time throws, because the first call sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleField = null;
    target.urlField = null;
    target.imgUrlField = null;
    target.streamSelector = null;
    target.fromFile = null;
    target.fromStream = null;
  }
}

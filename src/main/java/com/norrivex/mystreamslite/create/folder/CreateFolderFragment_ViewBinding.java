/*
 * Binds and unbinds the four form views of CreateFolderFragment for ButterKnife. The constructor
 * finds each view by id in the inflated root and assigns it to the matching fragment field,
 * failing if a view is missing or of the wrong type, and unbind clears the same fields.
 */
package com.norrivex.mystreamslite.create.folder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrivex.mystreamslite.R;

public class CreateFolderFragment_ViewBinding implements Unbinder {
  private CreateFolderFragment target;

  @UiThread
  public CreateFolderFragment_ViewBinding(CreateFolderFragment target, View source) {
    this.target = target;

    target.titleField = Utils.findRequiredViewAsType(source, R.id.titleField, "field 'titleField'", EditText.class);
    target.urlField = Utils.findRequiredViewAsType(source, R.id.urlField, "field 'urlField'", EditText.class);
    target.imgUrlField = Utils.findRequiredViewAsType(source, R.id.imgUrlField, "field 'imgUrlField'", EditText.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.streamSelector, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateFolderFragment target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleField = null;
    target.urlField = null;
    target.imgUrlField = null;
    target.radioGroup = null;
  }
}

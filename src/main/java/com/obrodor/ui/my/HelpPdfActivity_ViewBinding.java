/*
 * Sets the activity's PDF view field from the given root view and clears it on unbind. The
 * one-argument constructor uses the window's decor view as the root, and a second unbind throws an
 * IllegalStateException.
 */
package com.obrodor.ui.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joanzapata.pdfview.PDFView;
import com.obrodor.R;

public class HelpPdfActivity_ViewBinding implements Unbinder {
  private HelpPdfActivity target;

  @UiThread
  public HelpPdfActivity_ViewBinding(HelpPdfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpPdfActivity_ViewBinding(HelpPdfActivity target, View source) {
    this.target = target;

    // Throws if no view has this id or if the view is not a PDFView.
    target.pdf = Utils.findRequiredViewAsType(source, R.id.pdf, "field 'pdf'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpPdfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdf = null;
  }
}

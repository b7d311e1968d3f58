/*
 * Binds the views of a DataCustomRainbowActivity's layout to that activity's fields and wires its
 * OK button to onViewClicked, then undoes all of it in unbind. The constructor looks up each id
 * under the source view and fails at once if a view is absent or of the wrong class. It keeps the
 * button view so its listener can be removed later. unbind may run only once per binding, because
 * it clears the stored target first and a second call then throws.
 */
package com.obrodor.ui.data.report;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;
import com.obrodor.widget.MyColorRectView;

public class DataCustomRainbowActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is how a repeated unbind is detected.
   */
  private DataCustomRainbowActivity target;

  /**
   * Kept apart from target.btnOk because unbind nulls that field before it still needs to reach
   * the view to drop its listener.
   */
  private View viewBtnOk;

  public DataCustomRainbowActivity_ViewBinding(DataCustomRainbowActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DataCustomRainbowActivity_ViewBinding(final DataCustomRainbowActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view is not of the given class;
    // the quoted text only names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleSub = Utils.findRequiredViewAsType(source, R.id.tv_title_sub, "field 'tvTitleSub'", TextView.class);
    target.tvJump = Utils.findRequiredViewAsType(source, R.id.tv_jump, "field 'tvJump'", TextView.class);
    target.colorView = Utils.findRequiredViewAsType(source, R.id.colorView, "field 'colorView'", MyColorRectView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tv_content3, "field 'tvContent3'", TextView.class);
    target.tvContent4 = Utils.findRequiredViewAsType(source, R.id.tv_content4, "field 'tvContent4'", TextView.class);
    target.tvContent5 = Utils.findRequiredViewAsType(source, R.id.tv_content5, "field 'tvContent5'", TextView.class);
    target.tvContent2Sign = Utils.findRequiredViewAsType(source, R.id.tv_content2_sign, "field 'tvContent2Sign'", TextView.class);
    target.tvContent3Sign = Utils.findRequiredViewAsType(source, R.id.tv_content3_sign, "field 'tvContent3Sign'", TextView.class);
    target.tvContent4Sign = Utils.findRequiredViewAsType(source, R.id.tv_content4_sign, "field 'tvContent4Sign'", TextView.class);
    target.llValue = Utils.findRequiredViewAsType(source, R.id.ll_value, "field 'llValue'", RelativeLayout.class);
    // Found untyped first because the same view serves both the field and the click listener, then
    // cast separately.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    viewBtnOk = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DataCustomRainbowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleSub = null;
    target.tvJump = null;
    target.colorView = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.tvContent3 = null;
    target.tvContent4 = null;
    target.tvContent5 = null;
    target.tvContent2Sign = null;
    target.tvContent3Sign = null;
    target.tvContent4Sign = null;
    target.llValue = null;
    target.btnOk = null;

    // Removing the listener stops the view from holding the anonymous class, which still
    // references the activity.
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}

/*
 * Connects PreviewImgActivity to its layout: the constructor finds the required large_image view,
 * stores it in the activity's largeImage field and routes debounced clicks to onViewClicked.
 * unbind reverses this once and throws on a second call.
 */
package com.obrodor.camera;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.polites.android.GestureImageView;
import com.obrodor.R;

public class PreviewImgActivity_ViewBinding implements Unbinder {
  private PreviewImgActivity target;

  private View largeImageView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * before this runs.
   */
  public PreviewImgActivity_ViewBinding(PreviewImgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreviewImgActivity_ViewBinding(final PreviewImgActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.large_image, "field 'largeImage' and method 'onViewClicked'");
    target.largeImage = Utils.castView(view, R.id.large_image, "field 'largeImage'", GestureImageView.class);
    largeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PreviewImgActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of touching views a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.largeImage = null;

    largeImageView.setOnClickListener(null);
    largeImageView = null;
  }
}

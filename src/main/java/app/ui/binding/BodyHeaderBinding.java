/*
 * Holds a header's views: the outer root, an inner body ConstraintLayout, a logo ImageView and a
 * name TextView. Two arguments share the ConstraintLayout type, so the compiler won't flag
 * rootView and bodyLayout passed in the wrong order, and getRoot returns whichever came first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class BodyHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView nameText;

  public BodyHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bodyLayout, @NonNull ImageView logoImage,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.logoImage = logoImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

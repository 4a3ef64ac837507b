/*
 * Keeps a root ConstraintLayout, an inner imageRow ConstraintLayout and its ImageView. The two
 * layouts share a type, so only the caller keeps the root-then-row order, and getRoot returns the
 * first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageRowBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ConstraintLayout imageRow;
  @NonNull public final ImageView imageView;


  public ImageRowBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout imageRow, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageRow = imageRow;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

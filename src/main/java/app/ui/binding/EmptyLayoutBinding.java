/*
 * Wraps a ConstraintLayout with no bound children, and bind casts a given view to one.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EmptyLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public EmptyLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static EmptyLayoutBinding bind(@NonNull View rootView) {
    // The @NonNull annotation isn't enforced at runtime, so this check makes a null view fail at
    // once, naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that isn't a ConstraintLayout throws ClassCastException here.
    return new EmptyLayoutBinding((ConstraintLayout) rootView);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

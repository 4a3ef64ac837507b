/*
 * Holds direct references to a ConstraintLayout root, a submit button and a description text view.
 * The constructor is the only way to build one, so the caller finds each view itself and passes it
 * in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActionDescriptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView descriptionText;

  public ActionDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button submitButton, @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

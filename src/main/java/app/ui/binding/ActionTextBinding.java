/*
 * Stores a root ConstraintLayout, a button named action and a text view named sample, all passed
 * in by the caller. getRoot hands back the root so ViewBinding users can attach it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActionTextBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;
  @NonNull public final Button action;
  @NonNull public final TextView sample;

  public ActionTextBinding(@NonNull ConstraintLayout rootView, @NonNull Button action, @NonNull TextView sample) {
    this.rootView = rootView;
    this.action = action;
    this.sample = sample;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}

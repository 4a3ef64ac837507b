/*
 * Keeps a search bar's views: a ConstraintLayout root, the input EditText, and clear and search
 * ImageButtons. Both buttons share a type, so the caller, not the compiler, must keep the
 * clear-then-search order in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final ImageButton searchButton;

  public SearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull EditText searchInput,
      @NonNull ImageButton clearButton, @NonNull ImageButton searchButton) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.clearButton = clearButton;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

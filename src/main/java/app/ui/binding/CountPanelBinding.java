/*
 * Stores a LinearLayout root, an inner count LinearLayout and the count TextView. Both layouts
 * share a type, so only the caller keeps their constructor order, root first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CountPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout countLayout;

  @NonNull
  public final TextView countText;

  public CountPanelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout countLayout,
      @NonNull TextView countText) {
    this.rootView = rootView;
    this.countLayout = countLayout;
    this.countText = countText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

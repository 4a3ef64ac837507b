/*
 * Holds a product row's views: a RelativeLayout root, a thumbnail ImageView, and two TextViews for
 * name and spec. The two TextViews share a type, so passing spec before name still compiles and
 * swaps the fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ProductItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productSpec;

  public ProductItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView thumbnail,
      @NonNull TextView productName, @NonNull TextView productSpec) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.productName = productName;
    this.productSpec = productSpec;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

/*
 * Binds a button layout whose root and inner frame are ConstraintLayouts holding a thumbnail, an
 * icon and a price text. inflate builds the view tree and hands it to bind, which looks up each
 * child by id and calls the constructor. getClButton returns the same headerLayout field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HeaderDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView priceText;

  public HeaderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView thumbnailImage,
      @NonNull ImageView iconImage, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.thumbnailImage = thumbnailImage;
    this.iconImage = iconImage;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The button's frame (BdsButton's name for headerLayout). */
  @NonNull
  public ConstraintLayout getClButton() {
    return headerLayout;
  }

  @NonNull
  public static HeaderDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout params. The addView below
    // does any attaching, and parent must then be non-null.
    View root = inflater.inflate(com.zenvarel.R.layout.view_bds_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderDetailBinding bind(@NonNull View rootView) {
    // The root must be a ConstraintLayout and must hold the cl_button, iv_thumbnail, iv_icon and
    // tv_price ids with these view types; otherwise a cast fails or a field is left null.
    return new HeaderDetailBinding((ConstraintLayout) rootView,
        (ConstraintLayout) rootView.findViewById(com.zenvarel.R.id.cl_button),
        (ImageView) rootView.findViewById(com.zenvarel.R.id.iv_thumbnail),
        (ImageView) rootView.findViewById(com.zenvarel.R.id.iv_icon),
        (TextView) rootView.findViewById(com.zenvarel.R.id.tv_price));
  }
}

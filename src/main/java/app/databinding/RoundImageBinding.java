/*
 * Binds a ConstraintLayout holding an ImageView, a RoundLayout container and a caption text. The
 * constructor stores each in a final field, and getRoot returns the ConstraintLayout rather than
 * the rounded container.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvarel.app.view.round.RoundLayout;

public final class RoundImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView image;

    @NonNull
    public final RoundLayout roundContainer;

    @NonNull
    public final TextView caption;

    public RoundImageBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView image,
            @NonNull RoundLayout roundContainer, @NonNull TextView caption) {
        this.rootLayout = rootLayout;
        this.image = image;
        this.roundContainer = roundContainer;
        this.caption = caption;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}

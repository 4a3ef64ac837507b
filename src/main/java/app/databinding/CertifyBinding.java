/*
 * Groups a LinearLayout root with a CertifyPhoneView, an ImageView and a TextView, all final and
 * set once by the constructor in field order. It implements ViewBinding by its fully qualified
 * name instead of an import. getRoot() hands back the LinearLayout, not any child.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenvarel.app.view.CertifyPhoneView;

public final class CertifyBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CertifyPhoneView phoneView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView labelText;

    public CertifyBinding(@NonNull LinearLayout rootView, @NonNull CertifyPhoneView phoneView,
            @NonNull ImageView iconImage, @NonNull TextView labelText) {
        this.rootView = rootView;
        this.phoneView = phoneView;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

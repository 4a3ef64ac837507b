/*
 * Holds a LinearLayout root and seven child views: a button, a ConstraintLayout, a
 * MemberInfoModifyCertifyPhoneView, a NestedScrollView, two TextViews and a plain View divider.
 * All are final and assigned once in declaration order. getRoot() returns the LinearLayout, never
 * contentLayout or scrollView.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.zenvarel.app.view.MemberInfoModifyCertifyPhoneView;

public final class ProfileBinding2 implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final MemberInfoModifyCertifyPhoneView phoneView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView emailText;

    @NonNull
    public final View divider;

    /**
     * nameText and emailText share the TextView type, so exchanging those two arguments compiles
     * yet swaps the fields. divider accepts any View.
     */
    public ProfileBinding2(@NonNull LinearLayout rootView, @NonNull Button actionButton,
            @NonNull ConstraintLayout contentLayout,
            @NonNull MemberInfoModifyCertifyPhoneView phoneView,
            @NonNull NestedScrollView scrollView, @NonNull TextView nameText,
            @NonNull TextView emailText, @NonNull View divider) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.phoneView = phoneView;
        this.scrollView = scrollView;
        this.nameText = nameText;
        this.emailText = emailText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

/*
 * Inflates activity_profile_edit and resolves seven required views under its LinearLayout root,
 * among them a NestedScrollView, a ConstraintLayout and a MemberInfoModifyCertifyPhoneView. Both
 * inflate overloads finish in bind, which finds the views in a fixed order and builds the binding
 * only once all seven are present. A missing view ends the search at the first gap with a
 * NullPointerException naming it, so a returned binding has every field set.
 */
package com.zenvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;
import com.zenvarel.app.view.MemberInfoModifyCertifyPhoneView;

/**
 * View binding of layout/activity_profile_edit.xml (generated code in a normal build, written here by hand).
 */
public final class ActivityProfileEditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final TextView tvId;

    /**
     * Typed as MemberInfoModifyCertifyPhoneView; a view of another class under this ID would make
     * the assignment in bind throw ClassCastException.
     */
    @NonNull
    public final MemberInfoModifyCertifyPhoneView cvMemberInfoModifyCertifyPhone;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final ConstraintLayout clKakaoConsulting;

    /**
     * Typed as plain View, so widget-specific calls need a cast.
     */
    @NonNull
    public final View viewMainTitleBottomLine;

    private ActivityProfileEditBinding(@NonNull LinearLayout rootView, @NonNull NestedScrollView scrollView, @NonNull Button btnNext, @NonNull TextView tvId, @NonNull MemberInfoModifyCertifyPhoneView cvMemberInfoModifyCertifyPhone, @NonNull TextView tvEmail, @NonNull ConstraintLayout clKakaoConsulting, @NonNull View viewMainTitleBottomLine) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.btnNext = btnNext;
        this.tvId = tvId;
        this.cvMemberInfoModifyCertifyPhone = cvMemberInfoModifyCertifyPhone;
        this.tvEmail = tvEmail;
        this.clKakaoConsulting = clKakaoConsulting;
        this.viewMainTitleBottomLine = viewMainTitleBottomLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProfileEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns this layout's root; the addView below
        // attaches it only on request and needs a non-null parent then.
        View root = inflater.inflate(R.layout.activity_profile_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProfileEditBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, so a break leaves it naming the missing view and skips
        // every later lookup.
        missingId: {
            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.btnNext;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.tvId;
            TextView tvId = ViewBindings.findChildViewById(rootView, id);
            if (tvId == null) {
                break missingId;
            }

            id = R.id.cvMemberInfoModifyCertifyPhone;
            MemberInfoModifyCertifyPhoneView cvMemberInfoModifyCertifyPhone = ViewBindings.findChildViewById(rootView, id);
            if (cvMemberInfoModifyCertifyPhone == null) {
                break missingId;
            }

            id = R.id.tvEmail;
            TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.clKakaoConsulting;
            ConstraintLayout clKakaoConsulting = ViewBindings.findChildViewById(rootView, id);
            if (clKakaoConsulting == null) {
                break missingId;
            }

            id = R.id.viewMainTitleBottomLine;
            View viewMainTitleBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (viewMainTitleBottomLine == null) {
                break missingId;
            }

            // Argument order must match the constructor; tvId and tvEmail share a type, so
            // swapping them would compile and put the wrong TextView in each field. The cast
            // throws ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityProfileEditBinding((LinearLayout) rootView, scrollView, btnNext, tvId, cvMemberInfoModifyCertifyPhone, tvEmail, clKakaoConsulting, viewMainTitleBottomLine);
        }
        // Example: if clKakaoConsulting is absent, the five earlier lookups succeed, id stays at
        // R.id.clKakaoConsulting, and that name, in the form package:id/clKakaoConsulting, ends
        // the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}

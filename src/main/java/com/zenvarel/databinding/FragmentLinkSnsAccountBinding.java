/*
 * Wraps an inflated fragment_link_sns_account layout holding five ImageButtons under a
 * LinearLayout root. inflate builds the tree without attaching it, optionally adds it to the given
 * parent, and then calls bind. bind looks the five button IDs up in declaration order, stops at
 * the first one missing, and throws a NullPointerException carrying that ID's resource name. On
 * success, all five fields hold non-null buttons.
 */
package com.zenvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/fragment_link_sns_account.xml (generated code in a normal build, written here by hand).
 */
public final class FragmentLinkSnsAccountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This and the four following buttons are looked up by IDs that match their field names
     * exactly, in the order the fields are declared.
     */
    @NonNull
    public final ImageButton ibtnNaver;

    @NonNull
    public final ImageButton ibtnKakao;

    @NonNull
    public final ImageButton ibtnFacebook;

    @NonNull
    public final ImageButton ibtnGoogle;

    @NonNull
    public final ImageButton ibtnApple;

    private FragmentLinkSnsAccountBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibtnNaver, @NonNull ImageButton ibtnKakao, @NonNull ImageButton ibtnFacebook, @NonNull ImageButton ibtnGoogle, @NonNull ImageButton ibtnApple) {
        this.rootView = rootView;
        this.ibtnNaver = ibtnNaver;
        this.ibtnKakao = ibtnKakao;
        this.ibtnFacebook = ibtnFacebook;
        this.ibtnGoogle = ibtnGoogle;
        this.ibtnApple = ibtnApple;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLinkSnsAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the caller is responsible for attaching getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLinkSnsAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater's return value equal to the layout root. Attaching happens only
        // through the explicit addView below.
        View root = inflater.inflate(R.layout.fragment_link_sns_account, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLinkSnsAccountBinding bind(@NonNull View rootView) {
        int id;
        // Every null lookup breaks to the throw after the block, and id still names the button
        // that was being looked up.
        missingId: {
            // Example: if the layout lacks the third button, the first two lookups succeed, id
            // becomes R.id.ibtnFacebook, the lookup returns null, and the exception reports that
            // name without trying the last two.
            id = R.id.ibtnNaver;
            ImageButton ibtnNaver = ViewBindings.findChildViewById(rootView, id);
            if (ibtnNaver == null) {
                break missingId;
            }

            id = R.id.ibtnKakao;
            ImageButton ibtnKakao = ViewBindings.findChildViewById(rootView, id);
            if (ibtnKakao == null) {
                break missingId;
            }

            id = R.id.ibtnFacebook;
            ImageButton ibtnFacebook = ViewBindings.findChildViewById(rootView, id);
            if (ibtnFacebook == null) {
                break missingId;
            }

            id = R.id.ibtnGoogle;
            ImageButton ibtnGoogle = ViewBindings.findChildViewById(rootView, id);
            if (ibtnGoogle == null) {
                break missingId;
            }

            id = R.id.ibtnApple;
            ImageButton ibtnApple = ViewBindings.findChildViewById(rootView, id);
            if (ibtnApple == null) {
                break missingId;
            }

            // Reached only when all five buttons exist. The root must be a LinearLayout.
            return new FragmentLinkSnsAccountBinding((LinearLayout) rootView, ibtnNaver, ibtnKakao, ibtnFacebook, ibtnGoogle, ibtnApple);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}

/*
 * Inflates or binds the report bottom dialog: a LinearLayout root with a ListView under the
 * lvReport ID and a close image. Both inflate overloads go through bind. bind finds lvReport and
 * then iv_close, and throws naming the first one missing.
 */
package com.zenvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/bottom_dialog_fragment_report.xml (generated code in a normal build, written here by hand).
 */
public final class BottomDialogFragmentReportBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView lvReport;

    @NonNull
    public final ImageView ivClose;

    private BottomDialogFragmentReportBinding(@NonNull LinearLayout rootView, @NonNull ListView lvReport, @NonNull ImageView ivClose) {
        this.rootView = rootView;
        this.lvReport = lvReport;
        this.ivClose = ivClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomDialogFragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is left unattached and gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomDialogFragmentReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_dialog_fragment_report, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomDialogFragmentReportBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the ID of the latest lookup, so a break carries it to the throw. If lvReport is
        // present but iv_close is not, the message names iv_close.
        missingId: {
            id = R.id.lvReport;
            ListView lvReport = ViewBindings.findChildViewById(rootView, id);
            if (lvReport == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            return new BottomDialogFragmentReportBinding((LinearLayout) rootView, lvReport, ivClose);
        }
        // getResourceName renders the failed ID as its package:type/entry name.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}

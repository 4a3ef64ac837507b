/*
 * Binds an already inflated fragment_maintenance_activity tree: two TextViews under a LinearLayout
 * root. With no inflate method, callers inflate the layout and pass the root to bind. bind checks
 * the time view before the exit view and throws on the first one missing.
 */
package com.zenvarel.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * Binding of fragment_maintenance_activity.xml (generated code in a normal build): the maintenance window and the exit button.
 */
public final class FragmentMaintenanceActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvMaintenanceTime;

    @NonNull
    public final TextView tvMaintenanceExit;

    private FragmentMaintenanceActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMaintenanceTime, @NonNull TextView tvMaintenanceExit) {
        this.rootView = rootView;
        this.tvMaintenanceTime = tvMaintenanceTime;
        this.tvMaintenanceExit = tvMaintenanceExit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMaintenanceActivityBinding bind(@NonNull View rootView) {
        // Each lookup throws at once on null, so a layout missing both views reports only
        // tv_maintenance_time.
        TextView tvMaintenanceTime = ViewBindings.findChildViewById(rootView, R.id.tv_maintenance_time);
        if (tvMaintenanceTime == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_maintenance_time));
        }
        // Reached only after the time view was found.
        TextView tvMaintenanceExit = ViewBindings.findChildViewById(rootView, R.id.tv_maintenance_exit);
        if (tvMaintenanceExit == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_maintenance_exit));
        }
        // The cast throws ClassCastException if the root element is not a LinearLayout.
        return new FragmentMaintenanceActivityBinding((LinearLayout) rootView, tvMaintenanceTime, tvMaintenanceExit);
    }
}

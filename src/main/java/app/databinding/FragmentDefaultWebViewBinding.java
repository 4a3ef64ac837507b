package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/fragment_default_web_view.xml (generated code in a normal build, written here by hand).
 */
public final class FragmentDefaultWebViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final View frameLayout;

    @NonNull
    public final View iv_close;

    private FragmentDefaultWebViewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameContainer, @NonNull View frameLayout, @NonNull View iv_close) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.frameLayout = frameLayout;
        this.iv_close = iv_close;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDefaultWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDefaultWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_default_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDefaultWebViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.frameContainer;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = R.id.frameLayout;
            View frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.iv_close;
            View iv_close = ViewBindings.findChildViewById(rootView, id);
            if (iv_close == null) {
                break missingId;
            }

            return new FragmentDefaultWebViewBinding((LinearLayout) rootView, frameContainer, frameLayout, iv_close);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}

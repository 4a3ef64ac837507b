package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.zenvarel.R;

/**
 * View binding of layout/fragment_default_web_view.xml (generated code in a normal build, written here by hand).
 * BaseWebViewFragment.Binder2 builds it by hand: the web view goes into frameContainer (id frameLayout).
 */
public final class FragmentDefaultWebViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final Button iv_close;

    public FragmentDefaultWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameContainer, @NonNull Button iv_close) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.iv_close = iv_close;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDefaultWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_default_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentDefaultWebViewBinding((ConstraintLayout) root, root.findViewById(R.id.frameLayout), root.findViewById(R.id.iv_close));
    }
}

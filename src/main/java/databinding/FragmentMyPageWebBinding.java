/*
 * Binds the my-page web layout to typed fields. inflate loads it detached, adds it to the parent
 * only on request and passes the root to bind. bind finds the WebView first and then the view with
 * id viewmodel, kept as a plain View, and fails on the first one missing. The root must be a
 * LinearLayout for the final cast.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/fragment_my_page_web.xml (generated code in a normal build, written here by hand).
 */
public final class FragmentMyPageWebBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WebView webView;

    @NonNull
    public final View viewmodel;

    private FragmentMyPageWebBinding(@NonNull LinearLayout rootView, @NonNull WebView webView, @NonNull View viewmodel) {
        this.rootView = rootView;
        this.webView = webView;
        this.viewmodel = viewmodel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyPageWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyPageWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that bind receives the layout's root rather than
        // the parent; attaching happens afterwards through addView.
        View root = inflater.inflate(R.layout.fragment_my_page_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyPageWebBinding bind(@NonNull View rootView) {
        int id;
        // Every missing lookup jumps out of this labelled block, and id then still holds the id
        // that failed.
        missingId: {
            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.viewmodel;
            // If the WebView is present but viewmodel is absent, id is R.id.viewmodel when the
            // block is left, so the message names viewmodel.
            View viewmodel = ViewBindings.findChildViewById(rootView, id);
            if (viewmodel == null) {
                break missingId;
            }

            return new FragmentMyPageWebBinding((LinearLayout) rootView, webView, viewmodel);
        }
        // The id is turned back into its resource name for the NullPointerException message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}

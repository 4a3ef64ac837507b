/*
 * Finds the advice screen's views in an inflated layout and starts with all of them hidden. The
 * nested binder later reveals the advice panel. It shows the root and advice layouts and hides the
 * loading layout. It shows the title only when adviceText is set, and hides the top image and the
 * more button. adviceText is read when showAdvice runs, so it must be assigned before that call.
 */
package app.ui.phonecertify;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvarel.R;

import app.util.ColorUtils;

public final class AdviceViewHolder {
    public final TextView adviceTitle;
    public final Button moreButton;
    public final View rootLayout;
    public final ImageView topImage;
    public final RelativeLayout adviceLayout;
    /**
     * The only mutable field; showAdvice reads it at call time, and null hides the title.
     */
    public String adviceText;
    public final RelativeLayout loadingLayout;

    public AdviceViewHolder(final View aView) {
        this.rootLayout = aView.findViewById(R.id.holderRootLayout);
        this.loadingLayout = (RelativeLayout) aView.findViewById(R.id.rlLoading);
        this.adviceLayout = (RelativeLayout) aView.findViewById(R.id.rlAdvice);
        // The advice panel's height is forced to the value ColorUtils.screenHeight returns.
        this.adviceLayout.getLayoutParams().height = ColorUtils.screenHeight();
        this.adviceTitle = (TextView) aView.findViewById(R.id.tvAdviceTitle);
        this.topImage = (ImageView) aView.findViewById(R.id.ivTop);
        this.moreButton = (Button) aView.findViewById(R.id.btnMore);
        // Everything starts hidden until showAdvice runs.
        this.loadingLayout.setVisibility(View.GONE);
        this.adviceLayout.setVisibility(View.GONE);
        this.rootLayout.setVisibility(View.GONE);
        this.moreButton.setVisibility(View.GONE);
    }

    public static final class AdviceViewBinder {
        public final AdviceViewHolder view;

        public AdviceViewBinder(final AdviceViewHolder holder) {
            this.view = holder;
        }

        public final void showAdvice() {
            final AdviceViewHolder view = this.view;
            final String adviceText = view.adviceText;
            view.rootLayout.setVisibility(View.VISIBLE);
            view.adviceLayout.setVisibility(View.VISIBLE);
            view.loadingLayout.setVisibility(View.GONE);
            final TextView adviceTitle = view.adviceTitle;
            if (adviceText != null) {
                adviceTitle.setText(adviceText);
                adviceTitle.setVisibility(View.VISIBLE);
            }
            else {
                adviceTitle.setVisibility(View.GONE);
            }
            view.topImage.setVisibility(View.GONE);
            final Button moreButton = view.moreButton;
            // Clears the text and click listener as well as hiding the button, so nothing set on
            // it earlier stays attached.
            moreButton.setText(null);
            moreButton.setOnClickListener(null);
            moreButton.setVisibility(View.GONE);
        }
    }
}

/*
 * Epoxy model for the header area of a review list, bound to ReviewTopAreaHolder and inflated from
 * R.layout.epoxy_item_review_top_area. Its chainable setters store the product name, store type,
 * photo reviews, review metadata and three callbacks, each calling t() before writing. Adding it
 * puts the model into the controller through addInternal and then passes the controller to e().
 * equals and hashCode compare the strings, list and metadata by value and the callbacks by
 * presence, so Epoxy rebinds the header only when the shown data changes or a callback appears or
 * disappears.
 */
package epoxy;

import app.bridge2.AddressCallback;
import app.bridge2.WebViewCallback;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;
import com.zenvarel.app.page.product_epoxy_frag.review_list.ReviewListFragment;
import app.model.response.ReviewMetaData;

import java.util.List;

public final class ReviewTopAreaEpoxyItem_ extends ReviewTopAreaEpoxyItem
        implements GeneratedModel<ReviewTopAreaEpoxyItem.ReviewTopAreaHolder> {
    @Override
    public final void E(ReviewTopAreaEpoxyItem.ReviewTopAreaHolder holder) {
    }

    @Override
    public final void x(int visibilityState, ReviewTopAreaEpoxyItem.ReviewTopAreaHolder holder) {
    }

    @Override
    public final void y(ReviewTopAreaEpoxyItem.ReviewTopAreaHolder holder) {
        super.y(holder);
    }

    public final ReviewTopAreaEpoxyItem_ amplitudeEvent(WebViewCallback amplitudeEvent) {
        t();
        this.amplitudeEvent = amplitudeEvent;
        return this;
    }

    public final ReviewTopAreaEpoxyItem_ goToOtherFragmentEvent(AddressCallback goToOtherFragmentEvent) {
        t();
        this.goToOtherFragmentEvent = goToOtherFragmentEvent;
        return this;
    }

    /**
     * Passes the same fixed string to r() every time, so all models built through defaultId()
     * share that argument.
     */
    public final ReviewTopAreaEpoxyItem_ defaultId() {
        r("reviewTopAreaEpoxyItem");
        return this;
    }

    public final ReviewTopAreaEpoxyItem_ photoReviewClickListener(
            ReviewListFragment.ReviewClickListener photoReviewClickListener) {
        t();
        this.photoReviewClickListener = photoReviewClickListener;
        return this;
    }

    /**
     * photoReviews is a raw List kept as passed in. Its equals and hashCode below come from the
     * list itself, so the list's contents at compare time decide the result.
     */
    public final ReviewTopAreaEpoxyItem_ photoReviews(List photoReviews) {
        t();
        this.photoReviews = photoReviews;
        return this;
    }

    public final ReviewTopAreaEpoxyItem_ productName(String productName) {
        t();
        this.productName = productName;
        return this;
    }

    public final ReviewTopAreaEpoxyItem_ reviewMetaData(ReviewMetaData.DataBean reviewMetaData) {
        t();
        this.reviewMetaData = reviewMetaData;
        return this;
    }

    public final ReviewTopAreaEpoxyItem_ storeType(String storeType) {
        t();
        this.storeType = storeType;
        return this;
    }

    @Override
    public final void a(ReviewTopAreaEpoxyItem.ReviewTopAreaHolder holder, int position) {
        z(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void b(int position, ReviewTopAreaEpoxyItem.ReviewTopAreaHolder holder) {
        z(position, "The model was changed during the bind call.");
    }

    @Override
    public final void d(EpoxyController controller) {
        // Adds this model straight through controller.addInternal, then hands the same controller
        // to e().
        controller.addInternal(this);
        e(controller);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ReviewTopAreaEpoxyItem_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ReviewTopAreaEpoxyItem_ that = (ReviewTopAreaEpoxyItem_) o;
        // Strings, the list and the metadata are compared with their own equals, where null equals
        // only null. For the list this means element by element in order, so the same reviews in a
        // different order count as a change.
        if (productName != null ? !productName.equals(that.productName) : that.productName != null) {
            return false;
        }
        if (storeType != null ? !storeType.equals(that.storeType) : that.storeType != null) {
            return false;
        }
        if (photoReviews != null ? !photoReviews.equals(that.photoReviews) : that.photoReviews != null) {
            return false;
        }
        if (reviewMetaData != null ? !reviewMetaData.equals(that.reviewMetaData) : that.reviewMetaData != null) {
            return false;
        }
        // The three callbacks count only by presence; replacing one non-null listener with another
        // leaves the models equal.
        if ((amplitudeEvent == null) != (that.amplitudeEvent == null)) {
            return false;
        }
        if ((goToOtherFragmentEvent == null) != (that.goToOtherFragmentEvent == null)) {
            return false;
        }
        return (photoReviewClickListener == null) == (that.photoReviewClickListener == null);
    }

    @Override
    public final int hashCode() {
        // The hash folds fields in the same order as equals, multiplying by 31 at each step. A
        // null string or list adds 0, and each callback adds 1 or 0.
        int result = EpoxyHashes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        result = (result + (productName != null ? productName.hashCode() : 0)) * 31;
        result = (result + (storeType != null ? storeType.hashCode() : 0)) * 31;
        result = (result + (photoReviews != null ? photoReviews.hashCode() : 0)) * 31;
        return (((result + (reviewMetaData != null ? reviewMetaData.hashCode() : 0)) * 31
                + (amplitudeEvent != null ? 1 : 0)) * 31 + (goToOtherFragmentEvent != null ? 1 : 0)) * 31
                + (photoReviewClickListener != null ? 1 : 0);
    }

    @Override
    public final int n() {
        // Layout resource that Epoxy inflates for this header row.
        return com.zenvarel.R.layout.epoxy_item_review_top_area;
    }

    @Override
    public final void q(long id) {
        super.q(id);
    }

    @Override
    public final String toString() {
        return "ReviewTopAreaEpoxyItem_{productName=" + productName + ", storeType=" + storeType + ", photoReviews="
                + photoReviews + ", reviewMetaData=" + reviewMetaData + ", amplitudeEvent=" + amplitudeEvent
                + ", goToOtherFragmentEvent=" + goToOtherFragmentEvent
                + ", photoReviewClickListener=" + photoReviewClickListener + "}" + super.toString();
    }

    @Override
    public final void w(float heightFraction, float widthFraction, int visibleHeight, int visibleWidth,
                        ReviewTopAreaEpoxyItem.ReviewTopAreaHolder holder) {
    }
}

/*
 * Keeps a review layout's text, rating, recycler and line views under one ConstraintLayout root as
 * final fields. It implements g5.a_2 instead of ViewBinding, and its a() override returns root,
 * the role getRoot() plays in the other bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvarel.app.util.material_ratingbar.MaterialRatingBar;
import com.zenvarel.app.view.OrientationAwareRecyclerView;

public final class ReviewDetailBinding implements g5.a_2 {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView author;

    @NonNull
    public final TextView date;

    @NonNull
    public final View lineBottom;

    @NonNull
    public final View lineTop;

    @NonNull
    public final ConstraintLayout detail;

    @NonNull
    public final OrientationAwareRecyclerView recycler;

    @NonNull
    public final MaterialRatingBar rating;

    @NonNull
    public final TextView title;

    @NonNull
    public final ConstraintLayout summary;

    /**
     * Ten arguments in an order unlike the fields: two ConstraintLayouts after root, then rating
     * and recycler, then the TextViews as title, date, author and the Views as lineBottom,
     * lineTop. Same-typed arguments swap without a compile error, so check positions.
     */
    public ReviewDetailBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout detail,
            @NonNull ConstraintLayout summary, @NonNull MaterialRatingBar rating,
            @NonNull OrientationAwareRecyclerView recycler, @NonNull TextView title,
            @NonNull TextView date, @NonNull TextView author, @NonNull View lineBottom,
            @NonNull View lineTop) {
        this.root = root;
        this.detail = detail;
        this.summary = summary;
        this.rating = rating;
        this.recycler = recycler;
        this.title = title;
        this.date = date;
        this.author = author;
        this.lineBottom = lineBottom;
        this.lineTop = lineTop;
    }

    @Override
    @NonNull
    public View a() {
        return root;
    }

}

/*
 * Builds an ActivityReviewListBinding from the inflated root view of the review list layout. It
 * looks up each required child by ID and throws a NullPointerException that names the missing
 * resource. The included refresh-list layout is wrapped in its own RefreshListBinding before being
 * passed on, and the root is cast to RelativeLayout. The object itself is the (View) -> binding
 * function that the fragment exposes as bind.
 */
package com.zenvarel.app.page.product_epoxy_frag.review_list

import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.zenvarel.R
import com.zenvarel.databinding.ActivityReviewListBinding
import app.databinding.RefreshListBinding

object BindingFactory : ((View) -> ActivityReviewListBinding) {
    override fun invoke(v: View): ActivityReviewListBinding {
        // Each lookup searches the descendants of v. getResourceName turns the numeric ID into its
        // resource name, so the error message shows which view is absent.
        val childView0 = ViewBindings.findChildViewById<AppBarLayout>(v, R.id.appBar)
            ?: throw NullPointerException(
                "Missing required view with ID: " + v.resources.getResourceName(R.id.appBar)
            )
        val childView1 = ViewBindings.findChildViewById<ImageButton>(v, R.id.ibtnTopScroll)
            ?: throw NullPointerException(
                "Missing required view with ID: " + v.resources.getResourceName(R.id.ibtnTopScroll)
            )
        val childView2 = ViewBindings.findChildViewById<View>(v, R.id.includeRecyclerView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + v.resources.getResourceName(R.id.includeRecyclerView)
            )
        // The include's root is bound on its own, which gives typed access to the refreshLayout
        // and recyclerView that the fragment wires up later.
        val includeRecyclerView = RefreshListBinding.bind(childView2)
        val childView3 = ViewBindings.findChildViewById<Toolbar>(v, R.id.toolbar)
            ?: throw NullPointerException(
                "Missing required view with ID: " + v.resources.getResourceName(R.id.toolbar)
            )
        val childView4 = ViewBindings.findChildViewById<TextView>(v, R.id.tvMainTitle)
            ?: throw NullPointerException(
                "Missing required view with ID: " + v.resources.getResourceName(R.id.tvMainTitle)
            )
        val childView5 = ViewBindings.findChildViewById<View>(v, R.id.view_appbar)
            ?: throw NullPointerException(
                "Missing required view with ID: " + v.resources.getResourceName(R.id.view_appbar)
            )
        // The cast throws ClassCastException if the layout root is not a RelativeLayout.
        return ActivityReviewListBinding(
            v as RelativeLayout,
            childView0,
            childView1,
            includeRecyclerView,
            childView5,
        )
    }
}

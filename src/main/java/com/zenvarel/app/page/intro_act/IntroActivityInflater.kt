/*
 * Inflates the intro layout without a parent and wraps it in ActivityIntroBinding, and is passed
 * to IntroActivity's base class as its inflater.
 */
package com.zenvarel.app.page.intro_act

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.zenvarel.R
import com.zenvarel.databinding.ActivityIntroBinding

object IntroActivityInflater : (LayoutInflater) -> ActivityIntroBinding {
    override fun invoke(layoutInflater: LayoutInflater): ActivityIntroBinding {
        val view = layoutInflater.inflate(
            R.layout.activity_intro,
            null,
            false
        )
        // the layout must contain the fragment container
        ViewBindings.findChildViewById<FragmentContainerView>(
            view,
            R.id.container
        ) ?: with(view) {
            // Reaching this block means the container is absent, and its resource name makes the
            // error message readable.
            val missingId = resources.getResourceName(
                R.id.container
            )
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        // The root is cast to LinearLayout, so the layout's root view must be one or the cast
        // throws.
        return ActivityIntroBinding(
            view as LinearLayout
        )
    }
}

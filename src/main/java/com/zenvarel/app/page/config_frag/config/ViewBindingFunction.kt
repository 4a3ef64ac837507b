/*
 * Binds an inflated view to ActivityDummyBinding and serves as the fragment's bind function.
 */
package com.zenvarel.app.page.config_frag.config

import android.view.View
import com.zenvarel.databinding.ActivityDummyBinding

internal object ViewBindingFunction : (View) -> ActivityDummyBinding {
    override fun invoke(view: View): ActivityDummyBinding = ActivityDummyBinding.bind(view)
}

/*
 * Inflates activity_dummy without a parent and binds it, giving BaseActivity the view binding for
 * DummyActivity.
 */
package com.zenvarel.app

import android.view.LayoutInflater
import com.zenvarel.R
import com.zenvarel.databinding.ActivityDummyBinding

object DummyActivityInflater : (LayoutInflater) -> ActivityDummyBinding {
    override fun invoke(p1: LayoutInflater): ActivityDummyBinding {
        return ActivityDummyBinding.bind(p1.inflate(R.layout.activity_dummy, null, false))
    }
}

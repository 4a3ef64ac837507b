package com.zenvarel.app.page.config_frag.config

import kotlin.jvm.internal.Ref

/**
 * countRef.element is read at each invocation, not at construction, so later changes to the ref
 * are reflected.
 */
class ItemCountProvider(private val countRef: Ref.ObjectRef<Int>) : () -> ConfigItem {

    override fun invoke(): ConfigItem {

        return ConfigItem.TrackerItem.BrazeTracker(countRef.element)
    }
}

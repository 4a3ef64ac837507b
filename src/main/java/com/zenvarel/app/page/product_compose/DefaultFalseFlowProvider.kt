/*
 * Each call returns a new Compose mutable state holding false, typed as Any.
 */
package com.zenvarel.app.page.product_compose

import androidx.compose.runtime.mutableStateOf
object DefaultFalseFlowProvider : () -> Any {

    override fun invoke(): Any {
        return mutableStateOf(false)
    }
}

package com.zenvarel.app.page.product_compose

object DefaultFalseFlowProvider : () -> Any {

    override fun invoke(): Any {
        // Same body as DefaultFalseProvider. Both start from false and return Any.
        return com.google.gson.internal.f_2.D(false)
    }
}

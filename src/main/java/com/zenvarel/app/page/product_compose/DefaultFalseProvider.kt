package com.zenvarel.app.page.product_compose

object DefaultFalseProvider : () -> Any {

    override fun invoke(): Any {
        // Starts from false. The result is typed Any, so callers must cast it.
        return com.google.gson.internal.f_2.D(false)
    }
}

/*
 * Function object that takes any Int and always returns null.
 */
package com.zenvarel.app.page.product_compose.pager.review.photo_review

object NullIntFunction : (Int) -> Nothing? {
    override fun invoke(value: Int) = null
}

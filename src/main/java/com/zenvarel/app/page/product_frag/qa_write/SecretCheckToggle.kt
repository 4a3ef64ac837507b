/*
 * Calls onCheckedChange with the inverse of the captured isChecked, so true sends false.
 */
package com.zenvarel.app.page.product_frag.qa_write

import kotlin.Unit

// 비밀글 체크 토글 클릭 액션
internal class SecretCheckToggle(
    private val onCheckedChange: (Boolean) -> Unit,
    private val isChecked: Boolean
) : () -> Unit {
    override fun invoke() {
        onCheckedChange(!isChecked)
    }
}

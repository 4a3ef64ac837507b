/*
 * Keeps two shared app bar slot composables, each created once with the object and reused by every
 * caller.
 */
package com.zenvarel.app.page.main_my_page_frag

import androidx.compose.runtime.Composable
import app.compose.common.AppBarBackIcon
import app.compose.common.AppBarTitle

object MyPageComposableHolder {
    val inquiryButtonLambda: @Composable (() -> Unit) = { AppBarTitle(title = "문의하기") }
    val emptyPlaceholderLambda: @Composable (() -> Unit) = { AppBarBackIcon() }
}

package app.page.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.r_2
import androidx.compose.runtime.Composable
import px.BrandColors
import f1.s_2

object PageComposables {

    // Content of two lazy list items.
    val primaryItem: @Composable LazyItemScope.() -> Unit = {
        r_2.a(null, 1, s_2.c)
    }

    /**
     * Same call as primaryItem, with 100 instead of 1 and brand orange.
     */
    val secondaryItem: @Composable LazyItemScope.() -> Unit = {
        r_2.a(null, 100, BrandColors.Orange)
    }
}

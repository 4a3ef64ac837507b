package com.zenvarel.app.page.main.feed

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.banner2.IconTextButton
import app.navigation.FragmentNavigationHandler
import kotlin.jvm.internal.Lambda

/**
 * Footer row with a button that opens the theme curation list through navigator.
 */
internal class ThemeMoreHeader(
    private val navigator: FragmentNavigationHandler,
) : Lambda<Unit>(3), eu.n_2<c0.c_2, o0.j_2, Int, Unit> {
    @Composable
    override fun P(scope: c0.c_2, composer: o0.j_2, changed: Int) {
        // The row carries 24dp of padding above the button and 50dp below it.
        Row(
            modifier = androidx.compose.foundation.layout.f_2.e(
                Modifier.padding(
                    top = 24.dp,
                    bottom = 50.dp,
                ),
            ),
            horizontalArrangement = b0.e_2.e,
            verticalAlignment = a1.a_2.a_3.j,
        ) {
            // Each composition builds a new ThemeMoreAction bound to the same navigator.
            IconTextButton(Modifier, "테마 더 보기", onClick = ThemeMoreAction(navigator))
        }
    }
}

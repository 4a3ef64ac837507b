/*
 * Returns a composable lambda that, when invoked, renders the given text through ExpandableText.
 */
package app.seller.ui

import androidx.compose.runtime.Composable

fun LabelContent(
    text: String
): @Composable () -> Unit = {
    ExpandableText(text)
}

package ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier

/** The area of a card's description text: the card's whole width. */
fun Modifier.descriptionArea(): Modifier = fillMaxWidth()

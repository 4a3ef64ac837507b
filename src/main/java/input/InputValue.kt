package input

import androidx.compose.ui.text.input.TextFieldValue

/** The text of a search field with its cursor (Compose's TextFieldValue). */
typealias InputValue = TextFieldValue

package app.checkout.state

import androidx.compose.ui.text.input.TextFieldValue

/**
 * The defaults start collapsed, with empty TextFieldValues and no field focused.
 */
data class OrdererInfoState(
    val isViewExpanded : Boolean = false,
    val ordererName : TextFieldValue = TextFieldValue(),
    val ordererPhoneNumber : TextFieldValue = TextFieldValue(),
    val ordererEmail : TextFieldValue = TextFieldValue(),
    val nameWarningMessage : String = "",
    val phoneWarningMessage : String = "",
    val emailWarningMessage : String = "",
    val isFocusName : Boolean = false,
    val isFocusPhoneNumber : Boolean = false,
    val isFocusEmail : Boolean = false
)

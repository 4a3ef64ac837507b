package app.checkout.state

import input.InputValue

/**
 * The defaults start collapsed, with new InputValue instances and no field focused.
 */
data class OrdererInfoState(
    val isViewExpanded : Boolean = false,
    val ordererName : InputValue = InputValue(),
    val ordererPhoneNumber : InputValue = InputValue(),
    val ordererEmail : InputValue = InputValue(),
    val nameWarningMessage : String = "",
    val phoneWarningMessage : String = "",
    val emailWarningMessage : String = "",
    val isFocusName : Boolean = false,
    val isFocusPhoneNumber : Boolean = false,
    val isFocusEmail : Boolean = false
)

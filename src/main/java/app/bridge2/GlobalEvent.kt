package app.bridge2

/**
 * What a screen asks of the activity that hosts it: report the page, go back to a known place in
 * the back stack, hide the keyboard.
 */
interface GlobalEvent {
    /** Reports the current page to the activity's trackers. */
    fun sendPageEvent()

    /** Pops every pushed page, back to the tab's first page. */
    fun clearStack()

    fun closeKeyboard()

    /** Opens the home tab to go on shopping. */
    fun openShoppingCart()

    /** Pops back to the order and delivery list. */
    fun popToDeliveryList()

    /** The cancel-complete page's back button: the page reports its end (the order list reloads the order)... */
    fun onBackClick() = sendPageEvent()

    /** ...then it goes back to the order list, as the page's back press does. */
    fun goBack() = popToDeliveryList()

    /** The cancel-complete page's home button: on to shopping. */
    fun onHomeClick() = openShoppingCart()

    /** Called after [onHomeClick]; nothing more by default. */
    fun goHome() {}
}

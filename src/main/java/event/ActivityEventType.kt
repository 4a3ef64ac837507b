package event

/**
 * The types of app.event.ActivityEvent that the address pages send and the address book reads;
 * DeliveryWriteFragment sends the same numbers as literals.
 */
object ActivityEventType {
    /** The address book closes; data is the chosen address, or null. */
    const val EXIT_BACK_PRESS = 0

    /** The form saved a new default address (ADD_DEFAULT); data is the saved address. */
    const val ADDRESS_NOTIFY = 1

    /** The form added or edited an address (ADD_NORMAL, MODIFY). */
    const val TOAST_RECEIVE = 2

    /** The form fixed an address for delivery (VALID_DELIVERY). */
    const val ENTER = 5

    /**
     * A page finished and hands its tracker type back (GlobalEvent.sendPageEvent, the cancel-complete
     * page's back): the order list reloads the order it opened.
     */
    const val FINISH = 3

    /** The same event as the order list reads it after a review was written. */
    const val WRITE_REVIEW = FINISH
}

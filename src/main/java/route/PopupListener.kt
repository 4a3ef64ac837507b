package route

import android.os.Bundle

/**
 * Hands the arguments of a screen that is pushed ([navigation.FragmentRequest.listener]).
 */
interface PopupListener {
    fun getBundle(): Bundle
}

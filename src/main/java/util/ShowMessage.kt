package util

import android.content.Context
import android.widget.Toast
import org.koin.core.context.GlobalContext

/**
 * Shows [text] as a short toast where no screen is at hand (the option sheet's click handlers).
 */
fun showMessage(text: String) {
    Toast.makeText(GlobalContext.get().get<Context>(), text, Toast.LENGTH_SHORT).show()
}

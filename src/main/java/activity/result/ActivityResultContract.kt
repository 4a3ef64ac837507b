/*
 * Defines a typed contract: build an Intent from input I, turn the returned Intent and result code
 * into O, or answer synchronously without launching (null by default).
 */
package activity.result

import android.content.Intent
import androidx.activity.ComponentActivity
import java.io.Serializable

abstract class ActivityResultContract<I, O> {
    abstract fun createIntent(context: ComponentActivity, input: I): Intent
    abstract fun parseResult(intent: Intent?, resultCode: Int): O

    class SynchronousResult<T> (result: Serializable) {
        /**
         * T is erased, so this cast is not checked here; a wrong type fails only where value is
         * read as T.
         */
        @Suppress("UNCHECKED_CAST")
        val value = result as T

    }

    open fun getSynchronousResult(context: ComponentActivity, input: I): SynchronousResult<O>? = null
}

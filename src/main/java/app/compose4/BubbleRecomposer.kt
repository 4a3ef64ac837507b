/*
 * Wraps BubbleButton as a (Composer, Int) lambda that calls it with the stored flags, click
 * handler and visibility.
 */
package app.compose4

import androidx.compose.runtime.Composer
import com.google.android.gms.internal.ads.re0

class BubbleRecomposer(
    private val updateFlags: Int,
    private val onClick: () -> Unit,
    private val visible: Boolean
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        BubbleButton(re0.K(updateFlags or 1), composer, onClick, visible)
    }
}

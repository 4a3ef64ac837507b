/*
 * Lays out an empty state as one full-size column that stacks the two slot contents and centres
 * them.
 */
package empty

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** A screen's empty state: [icon] above [message], centred. */
@Composable
fun EmptyView(
    icon: @Composable () -> Unit,
    message: @Composable () -> Unit,
) {
    // Center arrangement centres the pair vertically in all the space given, and the icon is
    // emitted first, so it sits above the message.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        icon()
        message()
    }
}

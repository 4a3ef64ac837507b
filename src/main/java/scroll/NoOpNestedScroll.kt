package scroll

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll

private val noOpConnection = object : NestedScrollConnection {}

/** A horizontal row inside the vertical list: its scrolls are not handed to the outer list. */
fun Modifier.withNoOpNestedScroll(): Modifier = nestedScroll(noOpConnection)

package topbar

import androidx.compose.runtime.Composable
import app.compose.common.FilterCountButton
import app.compose.common.FilterDivider
import app.compose.common.FilterLayout
import app.compose.common.SortFilter

/** The list's bar: [title] at the start, [actions] (sort, filter) at the end. */
@Composable
fun SubTopBar(showBackButton: Boolean, title: @Composable () -> Unit, actions: (@Composable () -> Unit)?) =
    FilterLayout(leading = title, trailing = actions)

/** The sort button with the sort's name. */
@Composable
fun SortButton(label: String, onClick: () -> Unit) = SortFilter(onClick, label)

@Composable
fun TopBarDivider() = FilterDivider()

/** The filter button with the number of filters set. */
@Composable
fun FilterButton(count: String, onClick: () -> Unit) = FilterCountButton(onClick, count)

package systemitem

import androidx.compose.runtime.Composable
import app.model.NoItemHolder
import holder.ErrorHolder

/** The list state rows (app.epoxy's compose rows) in the forms the store home calls them. */
@Composable
fun ErrorItem(data: ErrorHolder, onClick: () -> Unit) = app.epoxy.ErrorItem(data, onClick)

@Composable
fun LoadingIndicator() = app.epoxy.LoadingIndicator()

@Composable
fun SystemItem(noItem: NoItemHolder, onClick: () -> Unit) = app.epoxy.SystemItem(noItem, onClick)

/*
 * Draws a one-line search box as a Row: the editable text takes the remaining width, followed by
 * an optional clear mark and a fixed search label. The caller holds the text, so every edit goes
 * out through onQueryChange, and the field shows only the textFieldValue passed back in.
 */
package searchfield

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.StyledText
import px.BrandColors
import search.SearchType

/**
 * The search word field of the result page: the word as typed, the keyboard's search key
 * ([onImeAction]), a clear button ([onCloseClick]) and the search button ([onSearchIconClick]).
 */
@Composable
fun searchKeywordTextField(
    textFieldValue: TextFieldValue,
    searchType: SearchType?,
    onQueryChange: (TextFieldValue) -> Unit,
    onImeAction: () -> Unit,
    onCloseClick: () -> Unit,
    onSearchIconClick: () -> Unit,
) {
    // Padding before background sets the pill 16dp in from the edges, and padding after it keeps
    // content 16dp inside the gray10 fill. A 20dp radius on a 40dp height makes both ends fully
    // round.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .height(40.dp)
            .background(BrandColors.gray10, RoundedCornerShape(20.dp))
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text whatever the labels leave; the keyboard's search key goes to
        // onImeAction, separately from taps on the label.
        BasicTextField(
            value = textFieldValue,
            onValueChange = onQueryChange,
            modifier = Modifier.weight(1f),
            singleLine = true,
            textStyle = TextStyle(fontSize = 15.sp),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { onImeAction() }),
        )
        // The clear mark shows only while there is text.
        if (textFieldValue.text.isNotEmpty()) {
            // Padding after clickable widens the tap target by 8dp on each side.
            StyledText(text = "✕", modifier = Modifier.clickable(onClick = onCloseClick).padding(horizontal = 8.dp))
        }
        StyledText(text = "검색", modifier = Modifier.clickable(onClick = onSearchIconClick).padding(start = 8.dp))
    }
}

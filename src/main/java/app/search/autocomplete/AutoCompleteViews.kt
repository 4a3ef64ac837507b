/*
 * Draws one autocomplete suggestion row of fixed height, bolding where the typed query appears in
 * the suggestion name. A tap anywhere on the row reports the name with the AUTO_COMPLETE input
 * method. When the suggestion is a store, a thin separator and a label follow the name, and
 * tapping the label reports the row index and the attached seller instead. A light divider closes
 * each row at the bottom.
 */
package app.search.autocomplete

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import search.InputMethod
import seller.SellerEntity
import app.ui.compose.StyledText
import px.BrandColors as AppColors
@Composable
fun AutoCompleteContent(
    query: TextFieldValue,
    index: Int,
    autoCompleteData: AutoComplete,
    clickKeywordListener: (String, InputMethod) -> Unit,
    storeKeywordListener: (Int, SellerEntity?) -> Unit,
) {
    // Highlight the part of the name that matches the query
    val styledText = buildAnnotatedString {
        append(autoCompleteData.name)
        // indexOf is case-sensitive and finds only the first match. For name "coat coat" and query
        // "coat", startIdx is 0, so characters 0 to 4 become bold. With an empty query it returns
        // 0 and the bold range is 0 to 0, so nothing is highlighted.
        val startIdx = autoCompleteData.name.indexOf(query.text)
        if (startIdx != -1) {
            addStyle(
                SpanStyle(
                    fontWeight = FontWeight.Bold,
                ),
                startIdx,
                startIdx + query.text.length
            )
        }
    }

    // The column is fixed at 52dp. The clickable box takes all of that height except the bottom
    // divider.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .padding(start = 16.dp, end = 16.dp)
    ) {
        // weight(1f) lets the box fill the column space that the divider does not take.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable {
                        // The full suggestion name is reported, not the typed query.
                        clickKeywordListener(autoCompleteData.name, InputMethod.AUTO_COMPLETE)
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A non-filling weight lets a long name shrink and ellipsize on one line. A short
                // name keeps its natural width, so the store label sits right after it.
                Text(
                    styledText,
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .align(Alignment.CenterVertically)
                        .weight(1f, false),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = Color(AndroidColor.parseColor("#121212")),
                        fontSize = 14.sp
                    )
                )
                // The store field is passed through unchanged, so the listener may receive null
                // even when isStore is true.
                if (autoCompleteData.isStore) {
                    Divider(
                        modifier = Modifier
                            .width(1.dp)
                            .height(12.dp)
                            .align(Alignment.CenterVertically),
                        color = Color(AndroidColor.parseColor("#E4E6E9"))
                    )
                    StyledText(
                        "브랜드", modifier = Modifier
                            .padding(start = 8.dp)
                            .align(Alignment.CenterVertically)
                            .clickable {
                                // The label has its own clickable inside the row's clickable. A
                                // tap on the label goes to this handler rather than to the row's
                                // keyword listener.
                                storeKeywordListener(
                                    index,
                                    autoCompleteData.store
                                )
                            },
                        style = TextStyle(
                            color = AppColors.BrandLabel, fontSize = 12.sp, fontWeight = FontWeight.Bold
                        )
                    )
                }
            }
        }
        // The startIndent is 1dp, so the divider starts almost at the padded left edge.
        Divider(
            color = Color(AndroidColor.parseColor("#F2F3F5")),
            startIndent = 1.dp
        )
    }
}

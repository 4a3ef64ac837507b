/*
 * Draws one full-width, 40dp-tall button with the brand background as a lazy-list item. Clicking
 * it goes through a WriteInquiryClickHandler built from the screen state, and its label comes from
 * ObnoVioComposables.moreButtonLambda.
 */
package app.obnovio

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import px.BrandColors

class ActionButtonItem(private val state: ObnoVioScreen) {

    @Composable
    fun renderEmptyItem(scope: LazyItemScope) {
        Button(
            modifier = Modifier
                .padding(start = 16.dp, top = 10.dp, end = 16.dp)
                .fillMaxWidth()
                .height(40.dp),
            shape = RoundedCornerShape(6),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = BrandColors.ButtonBackground,
            ),
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 13.dp),
            elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
            onClick = WriteInquiryClickHandler(state),
            content = ObnoVioComposables.moreButtonLambda
        )
    }

}

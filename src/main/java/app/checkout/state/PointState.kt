/*
 * Immutable checkout state for point entry; pointData stays null and both limits stay zero until
 * they are filled in.
 */
package app.checkout.state

import androidx.compose.ui.text.input.TextFieldValue
import app.model.response.PointData

data class PointState(
    val point: TextFieldValue = TextFieldValue(),
    val pointData: PointData.DataEntity? = null,
    val maxPointRatio: Int = 0,
    val maxPointPrice: Int = 0
)

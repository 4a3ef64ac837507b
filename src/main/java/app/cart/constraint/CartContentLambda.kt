/*
 * Renders an inquiry detail by passing it unchanged to InquiryAnswer.
 */
package app.cart.constraint

import androidx.compose.runtime.Composable
import app.model.response.InquiryListResponse

@Composable
fun CartContentLambda(contentState: InquiryListResponse.InquiryData.InquiryDetail) {

    InquiryAnswer(cartItemState = contentState)
}

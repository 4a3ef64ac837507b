/*
 * Shows the my-inquiry checkbox row with the given checked state, sending clicks as an event
 * through MyInquiryCheckBoxClickHandler.
 */
package app.obnovio

import androidx.compose.runtime.Composable
import app.page.qna.CheckBoxRow

@Composable
fun MyInquiryCheckBoxContent(viewModel: ObnoVioScreen, isChecked: Boolean){
    CheckBoxRow(
        qnaTitle = if (isChecked) "" else "",
        isChecked = isChecked,
        checkBoxClickListener = MyInquiryCheckBoxClickHandler(viewModel)
    )

}

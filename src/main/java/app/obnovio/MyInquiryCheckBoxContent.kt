package app.obnovio

import androidx.compose.runtime.Composable
import app.page.qna.CheckBoxRow

@Composable
fun MyInquiryCheckBoxContent(viewModel: ObnoVioScreen, isChecked: Boolean){
    CheckBoxRow(
        text = if (viewModel.viewModel.isMyInquiryMode) "" else "",
        onClick = MyInquiryCheckBoxClickHandler(viewModel),
        checked = isChecked
    )

}

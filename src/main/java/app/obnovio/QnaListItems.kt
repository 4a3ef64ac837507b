package app.obnovio

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.model.response.QnAListData

@Composable
fun LazyItemScope.QnaListItems(
    index: Int,
    qnaList: List<QnAListData.DataBean>,
    viewModel: ObnoVioScreen
) {

    // 리스트에 없는 인덱스면 아무것도 그리지 않음
    val qnaListItem = qnaList.getOrNull(index) ?: return

    // 세 번째 아이템을 마지막 아이템으로 처리
    val isLastItem = 3 == index + 1

    viewModel.renderQnaItem(qnaListItem, isLastItem)
}

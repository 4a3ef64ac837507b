/*
 * Renders one Q&A entry: a header with the author name and date, the question body and, when an
 * answer exists, a seller reply block. What is shown depends on the viewer id passed as id. On the
 * viewer's own question a delete icon appears, and on others' questions a report link appears.
 * Secret or hidden text is replaced by a placeholder. Both actions call the optional onEvent with
 * the context, the chosen action, the entry's id and the viewer id, and the caller does the actual
 * handling.
 */
package app.page.qna

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import px.BrandColors
import ui.typography.TypographyHelper
import androidx.compose.foundation.clickable
import app.model.response.QnAListData
import app.ui.compose.StyledText
import app.util.DateFormatter
import com.zenvarel.R
import androidx.compose.ui.text.font.FontWeight

@Composable
fun QnaItem(
    id: String?,
    qnaItem: QnAListData.DataBean,
    onEvent: ((Context, BaseEventHandler, String?, String?) -> Unit)? = null
) {
    val context = LocalContext.current
    val user = qnaItem.user
    // This is plain equality on nullable values, so a missing user and a null viewer id also
    // compare equal, and such an entry is treated as the viewer's own.
    val isMine: Boolean = user?.id ==  id
    val answer = qnaItem.answer
    val isAnswer: Boolean = answer != null
    // A null is_secret counts as not secret, since only an explicit true hides the question.
    val isSecret: Boolean = qnaItem.is_secret == true
    // 질문은 작성자 본인이거나 비밀글이 아닐 때만 내용을 보여준다
    val isTextVisible: Boolean = !isSecret || isMine
    // Both null and 0 leave createdTime null, so the date label below is skipped instead of a zero
    // timestamp being formatted.
    val createdTime = qnaItem.created_time?.takeIf { it != 0L }?.let {
        DateFormatter.formatDate(it)
    }
    // This one choice drives two places: DELETE adds the close icon in the header, and REPORT adds
    // the report row under the question text.
    val actionType = if (isMine) BaseEventHandler.DELETE else BaseEventHandler.REPORT
    // 답변은 작성자 본인이거나 숨김이 아닐 때만 내용을 보여준다
    val isAnswerVisible: Boolean = answer?.isVisible == true || isMine

    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 16.dp)
            .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row {
                StyledText(
                    text = user?.name ?: "",
                    style = TypographyHelper.defaultTypography.caption1.copy(
                        color = BrandColors.PrimaryText,
                        fontWeight = FontWeight.Bold
                    )
                )

                if (createdTime != null) {
                    StyledText(
                        text = createdTime,
                        modifier = Modifier.padding(start = 6.dp),
                        style = TypographyHelper.defaultTypography.caption2.copy(color = BrandColors.SecondaryText)
                    )
                }
            }
            when (actionType) {
                BaseEventHandler.DELETE -> {
                    Image(
                        painter = painterResource(R.drawable.ic_close_fill_l_black_16),
                        contentDescription = "",
                        modifier = Modifier
                            .clickable { onEvent?.invoke(context, actionType, qnaItem.id, id) }
                    )
                }


                // Nothing goes in the header for other people's entries, because their report link
                // is drawn under the question text instead.
                BaseEventHandler.REPORT -> {}
            }
        }
        // With maxLines at Int.MAX_VALUE the body is not cut off, so the ellipsis overflow setting
        // has no visible effect here.
        StyledText(
            text = if (isTextVisible) {
                qnaItem.text ?: ""
            } else {
                "비밀글입니다."
            },
            modifier = Modifier
                .padding(top = 6.dp)
                .fillMaxWidth(),
            overflow = TextOverflow.Ellipsis,
            maxLines = Int.MAX_VALUE,
            style = TypographyHelper.defaultTypography.body4.copy(
                color = if (isTextVisible) BrandColors.PrimaryText else BrandColors.SecondaryText
            )
        )
        // The report link is offered only when the viewer can read the question, so someone else's
        // secret question shows no report action.
        if (actionType == BaseEventHandler.REPORT && isTextVisible) {
            Row(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_like_line_l_gray300_14),
                    contentDescription = "report"
                )
                StyledText(
                    text = "신고하기",
                    modifier = Modifier
                        .padding(start = 2.dp)
                        .clickable {
                           // This passes the same arguments as the delete icon, and onEvent tells
                           // the two apart by actionType. A null onEvent makes the click do
                           // nothing.
                           onEvent?.invoke(context, actionType, qnaItem.id, id)
                        },
                    style = TypographyHelper.defaultTypography.body4.copy(
                        color = BrandColors.ReportText,
                        fontWeight = FontWeight.Bold
                    ))
            }
        }
    }
    // The answer row is emitted after the question Column as a sibling, not inside it, so how the
    // two stack depends on the caller's layout.
    if (isAnswer) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, end = 20.dp, bottom = 16.dp)
                    .fillMaxWidth()
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    StyledText(
                        text = "판매자",
                        style =  TypographyHelper.defaultTypography.body4.copy(
                            color = BrandColors.PrimaryText,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    // Unlike the question date, only null is skipped here, and a zero timestamp
                    // still goes to DateFormatter.formatDate.
                    answer?.created_time?.let {
                        StyledText(
                            text = DateFormatter.formatDate(it),
                            modifier = Modifier.padding(start = 6.dp),
                            style =  TypographyHelper.defaultTypography.caption2.copy(color = BrandColors.SecondaryText)
                        )
                    }
                }
                // isAnswerVisible uses isMine, which compares the question's author with the
                // viewer. The question's author therefore sees the answer text even when
                // answer.isVisible is false or null.
                StyledText(
                    text = if (isAnswerVisible){
                        answer?.text ?: ""
                    }else{
                        "비밀글입니다."
                    },
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .fillMaxWidth(),
                    style =  TypographyHelper.defaultTypography.body4.copy(
                        color = if (isAnswerVisible) BrandColors.PrimaryText else BrandColors.SecondaryText
                    )
                )
            }
        }
    }
}

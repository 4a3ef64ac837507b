/*
 * Builds the seller contact block. SellerContacts reads optional fields from a SellerEntity, trims
 * them and drops blank ones. It emits up to four ContactRow items, always in this order: operation
 * time, email, telephone and a Kakao ID. The phone and Kakao rows carry an action chip, and the
 * caller's listener receives the row's displayed text.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.common.ui.NumberFormatUtils
import px.BrandColors
import com.zenvarel.R
import seller.SellerEntity
import ui.typography.TypographyHelper

/**
 * Draws one icon-plus-text row. The text takes weight 1f, so it fills the leftover width and
 * pushes the optional action chip to the row's end.
 */
@Composable
public fun ContactRow(
  modifier: Modifier = Modifier,
  iconRes: Int,
  text: String,
  actionText: String? = null,
  onActionClick: ((String) -> Unit)? = null,
) {
  Row(
    modifier = modifier.padding(horizontal = 16.dp).fillMaxWidth(),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Image(
      painter = painterResource(iconRes),
      contentDescription = "drawableStart",
    )
    Text(
      text = text,
      modifier = Modifier.padding(start = 4.dp).weight(1f),
      style = TypographyHelper.defaultTypography.caption1.copy(color = BrandColors.contentText),
    )

    // The chip exists only when actionText is non-null. Tapping it passes the row's text, not
    // actionText, to onActionClick, and does nothing when onActionClick is null.
    if (actionText != null) {
      Box(
        modifier = Modifier
          .background(BrandColors.sectionBackground, RoundedCornerShape(4.dp))
          .defaultMinSize(minWidth = 63.dp)
          .height(30.dp)
          .clickable { onActionClick?.invoke(text) },
      ) {
        Text(
          text = actionText,
          modifier = Modifier.align(Alignment.Center),
          style = TypographyHelper.defaultTypography.caption1.copy(
            color = BrandColors.contentText,
            fontWeight = FontWeight.Bold,
          ),
        )
      }
    }
  }
}

@Composable
public fun SellerContacts(
  sellerData: SellerEntity,
  callClickListener: (String) -> Unit,
  yellowIdClickListener: (String) -> Unit,
  kakaoIdCopyClickListener: (String) -> Unit,
) {
  // A field that is null or only whitespace produces no row, so "  " is skipped while " 10-19 "
  // shows as "10-19".
  sellerData.operationTime?.trim()?.takeIf { it.isNotEmpty() }?.let {
    ContactRow(
      modifier = Modifier.padding(top = 9.dp),
      iconRes = R.drawable.ic_timer_line_s_l_black_16,
      text = it
    )
  }

  sellerData.email?.trim()?.takeIf { it.isNotEmpty() }?.let {
    ContactRow(
      modifier = Modifier.padding(top = 20.dp),
      iconRes = R.drawable.ic_email_line_s_l_black_16,
      text = it
    )
  }

  sellerData.telephone?.trim()?.takeIf { it.isNotEmpty() }?.let {
    // The formatted number becomes the row text, so callClickListener receives the formatted
    // string rather than the raw telephone value.
    val formattedPhone = NumberFormatUtils.formatPhoneNumber(it)
    ContactRow(
      modifier = Modifier.padding(top = 20.dp),
      iconRes = R.drawable.ic_call_silent_line_s_l_black_16,
      text = formattedPhone,
      actionText = "전화하기",
      onActionClick = callClickListener
    )
  }

  // A non-null kakaoTalkId wins even when it trims to empty. For example, kakaoTalkId "  " with
  // kakaoYellowId "abc" gives "", so no Kakao row appears. The yellow ID is used only when
  // kakaoTalkId is null.
  val kakaoId = sellerData.kakaoTalkId?.trim() ?: (sellerData.kakaoYellowId?.trim() ?: "")

    if (kakaoId.isNotEmpty()) {
      // Both the label and the listener depend on whether kakaoTalkId is null, matching the source
      // chosen above: "복사하기" goes with kakaoIdCopyClickListener and "바로가기" with
      // yellowIdClickListener.
      ContactRow(
        modifier = Modifier.padding(top = 20.dp),
        iconRes = R.drawable.ic_kakao_line_s_l_black_16, // kakao
        text = kakaoId,
        actionText = if (sellerData.kakaoTalkId != null) "복사하기" else "바로가기",
        onActionClick = if (sellerData.kakaoTalkId != null) kakaoIdCopyClickListener else yellowIdClickListener,
      )
    }
}

/* The store's contact fields under the names the rows read. */
private val SellerEntity.operationTime: String? get() = operation_time
private val SellerEntity.kakaoTalkId: String? get() = kakao_talk_id
private val SellerEntity.kakaoYellowId: String? get() = kakao_yellow_id

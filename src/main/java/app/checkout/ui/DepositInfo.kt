/*
 * Shows the bank-transfer deposit details after checkout as one padded column: a title, then label
 * and value rows for bank, account number with a copy button, account holder, amount and payment
 * deadline. Most values come from the settlement entity. The amount comes from the separate
 * settlementPrice and is formatted through NumberFormatUtils.formatWon. The copy button only
 * passes the account number string to accountCopyListener, so the caller decides what copying
 * does.
 */
package app.checkout.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.common.ui.NumberFormatUtils
import androidx.compose.foundation.clickable
import app.model.response.CheckOutCompleteData
import app.ui.component.DrawTitle
import app.ui.component.DrawTwoTexts
import app.ui.compose.StyledText
import ui.typography.TypographyHelper.defaultTypography
import java.text.SimpleDateFormat
import java.util.Date
import px.BrandColors
/**
 * Keeps no state of its own and reads every value on each recomposition, so the caller must pass
 * new settlementData or settlementPrice to change what is shown.
 */
@Composable
fun DepositInfo(
    settlementData: CheckOutCompleteData.DataEntity.SettlementEntity,
    settlementPrice: Int,
    accountCopyListener: (String) -> Unit
) {

    val padding = 16.dp;

    Column(
        modifier = Modifier.fillMaxWidth().padding(padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    )
    {
        // 입금정보 타이틀
        DrawTitle("입금정보")

        // 1. 입금 은행
        DrawTwoTexts(leftText = "입금은행", rightText = settlementData.bank_name.toString())
        Spacer(Modifier.height(12.dp))

        // 2. 입금 계좌 번호
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight(1f) gives the label and value pair all the width left over by the copy
            // button, so the button keeps its natural size at the right end of the row.
            DrawTwoTexts(
                modifier = Modifier.weight(1f),
                leftText = "입금계좌",
                rightText = settlementData.bank_account_number.toString()
            )

            // 하위 복사버튼
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .background(color = BrandColors.Orange, shape = RoundedCornerShape(4.dp))
                    .clickable {
                        // Passes the same string that the row above displays, so the copied text
                        // matches what the user sees.
                        accountCopyListener(settlementData.bank_account_number.toString())
                    }
            ) {
                StyledText(
                    text = "복사하기",
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
                    style = defaultTypography.body2.copy(color = BrandColors.White)
                )
            }
        }


        // 3. 예금주
        Spacer(Modifier.height(12.dp))
        DrawTwoTexts(leftText = "예금주", rightText = settlementData.bank_accounter.toString())

        // 4. 입금 금액
        Spacer(Modifier.height(12.dp))
        DrawTwoTexts(leftText = "입금금액", rightText = NumberFormatUtils.formatWon(settlementPrice))

        // 5. 입금 기한
        Spacer(Modifier.height(12.dp))
        // bankCloseTime is in seconds
        var bankCloseTimeToLong = settlementData.bank_close_time.toLong()
        // The value is multiplied by 1000 because Date expects milliseconds, so 1700000000 seconds
        // becomes 1700000000000 ms. The formatter is created on each composition and uses the
        // device's default time zone and locale.
        DrawTwoTexts(leftText = "입금기한", rightText = SimpleDateFormat("yyyy.MM.dd HH:mm").format(Date(bankCloseTimeToLong * 1000)))
    }
}

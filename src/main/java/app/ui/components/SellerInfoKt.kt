/*
 * Renders a seller's business registration details as label/value rows, followed by a thick
 * divider. BusinessRegistrationInfo decides which rows appear from nullable fields and delegates
 * each one to InfoRow.
 */
package app.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import px.BrandColors
import seller.SellerEntity
import ui.typography.TypographyHelper

@Composable
fun InfoRow(title: String, content: String) {
  Row(
    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 11.dp),
  ) {
    Text(
      text = title,
      modifier = Modifier.width(102.dp),
      style = TypographyHelper.defaultTypography.caption1.copy(color = BrandColors.infoTitleText),
    )
    Text(
      text = content,
      lineHeight = 13.sp,
      style = TypographyHelper.defaultTypography.caption1.copy(color = BrandColors.contentText),
    )
  }
}

@Composable
fun BusinessRegistrationInfo(
  businessInfo: SellerEntity.BusinessInfoBean?,
  address1: String?,
  address2: String?
) {
  // Each field is skipped when null. Only the mail-order code also skips an empty string, so other
  // empty fields still produce a row with a blank value.
  if (businessInfo != null) {
    businessInfo.businessName?.let { InfoRow("상호명", it) }
    businessInfo.representativeName?.let { InfoRow("대표자", it) }
    businessInfo.businessCode?.let { InfoRow("사업자번호", it) }
    businessInfo.mailOrderBusinessCode
      ?.takeIf { it.isNotEmpty() }
      ?.let { InfoRow("통신판매업번호", it) }
  }

  // The address appears only when both parts are non-empty, joined by one space. For example,
  // "Seoul" and "Gangnam-gu" give "Seoul Gangnam-gu", while a missing second part hides the row.
  if (!address1.isNullOrEmpty() && !address2.isNullOrEmpty()) {
    InfoRow("사업장소재지", "$address1 $address2")
  }

  // The divider is drawn unconditionally, even when no row above it was emitted.
  HorizontalDivider(thickness = 19.dp, color = BrandColors.infoDivider)
}

/* The business registration fields under the names the rows read. */
private val SellerEntity.BusinessInfoBean.businessName: String? get() = business_name
private val SellerEntity.BusinessInfoBean.representativeName: String? get() = representative_name
private val SellerEntity.BusinessInfoBean.businessCode: String? get() = business_code
private val SellerEntity.BusinessInfoBean.mailOrderBusinessCode: String? get() = mail_order_business_code

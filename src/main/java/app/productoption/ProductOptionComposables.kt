package app.productoption

import android.graphics.Color as AndroidColor
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.response.MenuItemData.OptionGroup
import app.model.response.ProductOptionItem as OptionEntity
import app.model.response.ProductOptionItem
import app.ui.compose.StyledAnnotatedText
import app.ui.compose.StyledText
import app.compose.noRippleClickable as clickableWithoutRipple
import app.ui.theme.OptionDefaultBackground
import app.ui.theme.OptionPlaceholderText
import app.ui.theme.OptionSelectedBackground
import app.ui.theme.OptionSelectedText
import app.common.ui.NumberFormatUtils
import com.zenvarel.R
import kotlin.math.abs

object ProductOptionComposables {
/**
 * Adds a 16dp horizontal inset around the options listed inside an open header.
 */
@Composable
fun OptionSectionContainer(
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth()
        ) {
            content()
        }
    }
}

/**
 * One option step of the sheet: a header showing the chosen value (or a prompt) that opens the
 * list of its values. [typeOption] is the step's index in its list and [count] the number of steps
 * before that list, so `typeOption + count` is the step's place in the sheet. [isExpanded] marks an
 * essential step, [isSoldOut] the last one (its rows show the option itself: price and sold out),
 * [enabled] that the steps before it are chosen ([placeholder] names the one missing) and [dimmed]
 * the warning that no essential option is chosen yet. [onPlus] finds the option a value stands
 * for; [onMinus] takes the chosen value; [onClick] shows a message.
 */
@Composable
fun OptionDropdownHeader(
    typeOption: Int,
    isExpanded: Boolean,
    title: String?,
    subtitle: String?,
    isSoldOut: Boolean,
    enabled: Boolean,
    placeholder: String?,
    checked: Boolean,
    dimmed: Boolean = false,
    count: Int,
    options: List<String>,
    onSelect: (Int, Boolean) -> Unit,
    onPlus: (Int, String, String) -> ProductOptionItem?,
    onMinus: (Int, String, String?) -> Unit,
    onClick: (String) -> Unit
) {
    val expandedState = remember { mutableStateOf(false) }
    // The parent's checked value overwrites the local flag on every recomposition. The toggle in
    // the click handler only lasts until onSelect updates expandedOption and the header recomposes
    // with the new checked.
    expandedState.value = checked

    // animateContentSize animates the height change when the option rows appear or disappear.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize()
    ) {
        // collapsed header that already shows a selected value
        val showSubtitle = !expandedState.value && subtitle != null
        // A collapsed header with a chosen value gets the selected background and bold text. A
        // dark border marks an open header.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(if (showSubtitle) OptionSelectedBackground else OptionDefaultBackground)
                .border(
                    1.dp,
                    Color(if (expandedState.value) AndroidColor.parseColor("#121212") else if (dimmed) AndroidColor.parseColor("#FF203B") else AndroidColor.parseColor("#E4E6E9")),
                    RoundedCornerShape(8.dp)
                )
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 52.dp)
                    .padding(horizontal = 16.dp, vertical = 14.dp)
                    .clickableWithoutRipple(
                        // A header whose earlier steps are not chosen never opens: it asks for
                        // them instead.
                        onClick = OptionLimitCheck(expandedState, onSelect, typeOption, count, enabled, placeholder.orEmpty(), onClick)
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // isExpanded decides which prompt an empty header shows. OptionSheet passes true
                // only for the essential header. A subtitle replaces the prompt only while the
                // header is collapsed.
                val text = if (showSubtitle && subtitle != null) {
                    subtitle
                } else if (isExpanded) {
                    "옵션을 선택해 주세요"
                } else {
                    "추가로 구매할 옵션을 선택해 주세요"
                }
                StyledText(
                    text = text,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    lineHeight = 22.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = TextStyle(
                        color = if (showSubtitle) OptionSelectedText else OptionPlaceholderText,
                        fontSize = 16.sp,
                        fontWeight = if (showSubtitle) FontWeight.Bold else FontWeight.Normal
                    )
                )
                // The arrow is drawn rotated 180° while collapsed and upright while open.
                Image(
                    painter = painterResource(R.drawable.ic_up),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 2.dp)
                        .rotate(if (!expandedState.value) 180f else 0f)
                )
            }
            // The option rows render only while open, one per value that stands for an option.
            if (expandedState.value) {
                Divider(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth(),
                    color = Color(AndroidColor.parseColor("#121212"))
                )
                // The insets add up: 16dp from this header, 16dp from the container and 16dp from
                // the label. The label text therefore starts 48dp from the sheet edge, and option
                // rows start 32dp from it.
                OptionSectionContainer {
                    options.forEach { value ->
                        onPlus(typeOption, title.orEmpty(), value)?.let { option ->
                            OptionItemRow(value, if (isSoldOut) option else null, OptionSelectAction(isSoldOut, option, onMinus, typeOption, title.orEmpty(), value))
                            Divider(modifier = Modifier.height(1.dp).fillMaxWidth(), color = Color(AndroidColor.parseColor("#E4E6E9")))
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun OptionTypeLabel(
    isRequired: Boolean,
    text: String?,
    enabled: Boolean
) {
    StyledAnnotatedText(
        text = buildAnnotatedString {
            // The prefix appears only when isRequired is true. enabled picks the red required
            // prefix and otherwise the dark additional prefix.
            if (isRequired) {
                withStyle(
                    SpanStyle(
                        color = Color(if (enabled) AndroidColor.parseColor("#FF203B") else AndroidColor.parseColor("#121212")),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    append(if (enabled) "(필수) " else "(추가) ")
                }
            }
            withStyle(
                SpanStyle(
                    color = Color(AndroidColor.parseColor("#121212")),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            ) {
                append(text.toString())
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 6.dp),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = TextStyle(
            color = Color(AndroidColor.parseColor("#121212")),
            fontSize = 16.sp
        )
    )
}

@Composable
fun OptionItemRow(
    text: String?,
    item: OptionEntity?,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 52.dp)
            .clickableWithoutRipple { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        val title = text.toString()
        // A null item counts as not sold out and shows no price.
        val checked = item?.isSoldOut ?: false
        val optionPrice = item?.price

        // Sold-out options keep their name but get a prefix, a grey colour and normal weight.
        StyledText(
            text = if (checked) "(품절) ".plus(title) else title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp)
                .weight(1f),
            lineHeight = 24.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = TextStyle(
                color = Color(if (!checked) AndroidColor.parseColor("#121212") else AndroidColor.parseColor("#CFD2D7")),
                fontSize = 14.sp,
                fontWeight = if (!checked) FontWeight.Bold else FontWeight.Normal
            )
        )

        // price difference of the option against the base product
        val priceDiff = optionPrice?.toIntOrNull()
        // A missing, non-numeric or zero option price shows no label. A negative price, such as
        // "-3000", shows "- " followed by the formatted 3000, because abs() removes the minus sign
        // before formatting.
        if (priceDiff != null && priceDiff != 0) {
            val sign = if (priceDiff < 0) "-" else "+"
            StyledText(
                text = "$sign ${NumberFormatUtils.formatWon(abs(priceDiff))}",
                modifier = Modifier.padding(start = 8.dp),
                style = TextStyle(
                    color = Color(if (!checked) AndroidColor.parseColor("#121212") else AndroidColor.parseColor("#CFD2D7")),
                    fontSize = 14.sp
                )
            )
        }
    }
}

@Composable
fun TotalPriceFooter(
    isExpanded: Boolean,
    productDataEntity: OptionGroup,
    essentialOptionModelList: List<OptionEntity>,
    selectionOptionModelList: List<OptionEntity>,
    selectedOptionQtyMap: Map<OptionEntity, Int>,
    onAddCart: () -> Unit,
    onPurchaseProduct: () -> Unit
) {
    // Totals are rebuilt on every recomposition from the lists and the quantity map that are
    // passed in.
    var totalQuantity = 0
    var totalPrice = 0
    (selectionOptionModelList + essentialOptionModelList).forEachIndexed { _, option ->
        val quantity = selectedOptionQtyMap[option]
        // Options with no entry in the quantity map are left out of both totals. OptionQuantityRow
        // instead shows such an option as quantity 0.
        if (quantity != null) {
            totalQuantity += quantity
            // Each line costs (product price + option price) × quantity. For example, a 10000
            // product with a 2000 option at quantity 2 adds 24000. OptionQuantityRow uses the same
            // formula, so change both together.
            val productPrice = productDataEntity.salePrice.toInt() * quantity
            totalPrice = option.price.toInt() * quantity + productPrice + totalPrice
        }
    }

    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .animateContentSize()
    ) {
        // divider
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(Color(AndroidColor.parseColor("#E4E6E9")))
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            StyledText(
                text = "총 ${totalQuantity}개의 상품",
                style = TextStyle(
                    color = Color(AndroidColor.parseColor("#3E4145")),
                    fontSize = 16.sp
                )
            )
            StyledText(
                text = NumberFormatUtils.formatWon(totalPrice),
                modifier = Modifier.fillMaxWidth(),
                style = TextStyle(
                    color = Color(AndroidColor.parseColor("#FB0B76")),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.End
                )
            )
        }
        Spacer(modifier = Modifier.height(26.dp))

        // cart and purchase buttons
        Row(verticalAlignment = Alignment.CenterVertically) {
            Button(
                onClick = { if (isExpanded) onAddCart() },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp)
                    .weight(1f)
                    .clip(RoundedCornerShape(8.dp)),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(AndroidColor.parseColor("#E4E6E9"))
                )
            ) {
                StyledText(
                    text = stringResource(R.string.cart),
                    style = TextStyle(
                        color = Color(AndroidColor.parseColor(if (isExpanded) "#121212" else "#CFD2D7")),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            Button(
                onClick = { if (isExpanded) onPurchaseProduct() },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp)
                    .weight(1f)
                    .clip(RoundedCornerShape(8.dp)),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(AndroidColor.parseColor(if (isExpanded) "#E8046A" else "#791B45"))
                )
            ) {
                StyledText(
                    text = stringResource(R.string.purchase),
                    style = TextStyle(
                        color = Color(AndroidColor.parseColor(if (isExpanded) "#FFFFFF" else "#CFD2D7")),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
        }
    }
}

@Composable
fun OptionQuantityRow(
    item: OptionGroup,
    option: OptionEntity,
    quantity: Int,
    isSoldOut: Boolean,
    onDelete: (OptionEntity) -> Unit,
    onMinus: (OptionEntity) -> Unit,
    onPlus: (OptionEntity) -> Unit
) {
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(Color(AndroidColor.parseColor("#F2F3F5")))
            .padding(16.dp, 8.dp, 16.dp, 8.dp)
    ) {
        // option title and delete button
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 8.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            val isEssential = option.isEssential
            StyledAnnotatedText(
                text = buildAnnotatedString {
                    // The prefix is added only when isSoldOut is true. Its colour and text follow
                    // the option's own isEssential flag, not the header it was picked from.
                    if (isSoldOut) {
                        withStyle(
                            SpanStyle(
                                color = Color(if (isEssential) AndroidColor.parseColor("#FF203B") else AndroidColor.parseColor("#121212")),
                                fontSize = 16.sp
                            )
                        ) {
                            append(if (isEssential) "(필수) " else "(추가) ")
                        }
                    }
                    withStyle(
                        SpanStyle(
                            color = Color(AndroidColor.parseColor("#121212")),
                            fontSize = 16.sp
                        )
                    ) {
                        // The option name is shown in full up to three lines and ellipsized after
                        // that.
                        append(option.optionName())
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                lineHeight = 22.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = TextStyle(
                    color = Color(AndroidColor.parseColor("#121212")),
                    fontSize = 16.sp
                )
            )
            // Deleting hands the option to onDelete. Removing it from the lists and the quantity
            // map is up to the caller.
            Image(
                painter = painterResource(R.drawable.ic_close_line_s),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 4.dp)
                    .clickableWithoutRipple { onDelete(option) }
            )
        }

        // quantity stepper and price
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 8.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .height(32.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color(AndroidColor.parseColor("#FFFFFF")))
                    .border(1.dp, Color(AndroidColor.parseColor("#E4E6E9")), RoundedCornerShape(8.dp)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Minus and plus only report the option. Any lower or upper limit on quantity is
                // applied by the caller, and this row shows whatever quantity it receives.
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .clickableWithoutRipple { onMinus(option) },
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_minus_line_s),
                        contentDescription = ""
                    )
                }
                Spacer(
                    modifier = Modifier
                        .height(32.dp)
                        .width(1.dp)
                        .background(Color(AndroidColor.parseColor("#E4E6E9")))
                )
                StyledText(
                    text = quantity.toString(),
                    modifier = Modifier
                        .defaultMinSize(minWidth = 32.dp)
                        .padding(start = 8.dp, end = 8.dp),
                    style = TextStyle(
                        color = Color(AndroidColor.parseColor("#121212")),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                )
                Spacer(
                    modifier = Modifier
                        .height(32.dp)
                        .width(1.dp)
                        .background(Color(AndroidColor.parseColor("#E4E6E9")))
                )
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .clickableWithoutRipple { onPlus(option) },
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_plus_line_s),
                        contentDescription = ""
                    )
                }
            }
            // The same per-line formula as TotalPriceFooter: (product price + option price) ×
            // quantity. For example, 10000 + 500 at quantity 3 shows 31500.
            val productPrice = item.salePrice.toInt() * quantity
            StyledText(
                text = NumberFormatUtils.formatWon(option.price.toInt() * quantity + productPrice),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .weight(1f),
                style = TextStyle(
                    color = Color(AndroidColor.parseColor("#121212")),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.End
                )
            )
        }
    }
}
}

/*
 * Builds a filter bottom sheet in Compose with a title row, a close icon and a lazy list of filter
 * items, including a price range slider. Checkbox flags and the two price bounds are read from the
 * view model's state on each composition. User input goes back to the view model as events. Slider
 * moves pass through onPriceRangeChanged, which turns float thumb positions into PriceOption
 * values before sending them. PagedContent wraps Content in a fixed-height sheet with rounded top
 * corners.
 */
package app.filter.dialog

import analytics.AnalyticsSink as ScreenTracker
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.RangeSlider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import px.BrandColors as AppColors
import com.zenvarel.R
import core.base.BaseComposeScreen as BaseScreen
import app.mvi.BaseViewModel
import core.base.CoreLazyColumn
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import app.compose.noRippleClickable
import app.ui.compose.StyledText as AppText
import analytics.AnalyticsSink as Tracker
import typography.AppTypography as appTypography
import kotlin.math.round

/**
 * The screen holds its view model and tracker and returns them through the two overrides, so the
 * base screen works with the instances passed in here.
 */
class BottomFilterScreen(
    private val tracker: ScreenTracker,
    val viewModel: BottomFilterViewModel
) : BaseScreen() {

    override fun getViewModel(): BaseViewModel = viewModel

    override fun getTracker(): Tracker = tracker

    @Composable
    fun Effect(listState: LazyListState) {
        // Keying on the effects flow restarts collection only when a different flow instance is
        // supplied; every emitted effect is consumed with an empty handler.
        LaunchedEffect(viewModel.effects) {
            viewModel.effects.onEach { }.collect()
        }
    }

    @Composable
    fun CheckboxRow(
        title: String,
        checkBoxClickListener: () -> Unit,
        checked: Boolean
    ) {
        // The whole padded row is a touch target for checkBoxClickListener, and the icon inside
        // carries the same listener.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 16.dp)
                .noRippleClickable { checkBoxClickListener() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The checked flag alone picks between the filled and the bordered checkbox drawable;
            // the row keeps no selection state of its own.
            Image(
                painter = painterResource(
                    if (checked) R.drawable.ic_fill_checkbox_e8046a
                    else R.drawable.ic_checkbox_border_cfd2d7_1_4
                ),
                contentDescription = "",
                modifier = Modifier.noRippleClickable { checkBoxClickListener() }
            )
            // Checked titles are bold in the primary text colour; unchecked titles use the
            // unchecked colour and pass a null weight, so the copy sets no explicit weight.
            AppText(
                text = title,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .fillMaxWidth(),
                style = appTypography.body.copy(
                    color = if (checked) AppColors.textPrimary else AppColors.textUnchecked,
                    fontWeight = if (checked) FontWeight.Bold else null
                )
            )
        }
    }

    /**
     * Maps the slider's float positions to PriceOption by rounding to the nearest whole code.
     * Both Start and End events are sent on every change, even when only one thumb moved.
     */
    private fun onPriceRangeChanged(selectStartPrice: Float, selectEndPrice: Float) {
        // kotlin.math.round sends ties to the even integer, so 2.4 and 2.5 both pick code 2,
        // while 3.5 picks 4. A position matching no option falls back to ZERO.
        val startOption = PriceOption.values().find { it.code == round(selectStartPrice).toInt() }
            ?: PriceOption.ZERO
        // The start bound is sent before the end bound. For example, thumbs at 2.6 and 5.4 round
        // to 3 and 5, so the options with codes 3 and 5 are sent, or the fallbacks if none match.
        viewModel.sendEvent(PriceFilterType.PriceBound.StartPrice(startOption))

        // The end lookup falls back to THREE_HUNDRED_THOUSAND_PLUS, not ZERO, when the rounded
        // position matches no code.
        val endOption = PriceOption.values().find { it.code == round(selectEndPrice).toInt() }
            ?: PriceOption.THREE_HUNDRED_THOUSAND_PLUS
        viewModel.sendEvent(PriceFilterType.PriceBound.EndPrice(endOption))
    }

    @Composable
    override fun Content() {
        val listState = rememberLazyListState()
        Effect(listState)
        // Both checkbox flags are read once here and passed down into the list items, so they are
        // resolved before the list is built.
        val checkedFilterSaleProduct: Boolean = value(viewModel.state.isCheckFilterSaleProduct)
        val checkFilterSoldOut: Boolean = value(viewModel.state.isCheckFilterSoldOut)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
        ) {
            Row(
                modifier = Modifier
                    .padding(start = 20.dp, top = 25.dp, end = 20.dp, bottom = 12.dp)
                    .fillMaxWidth()
            ) {
                AppText(
                    text = "필터",
                    modifier = Modifier.weight(1f),
                    style = appTypography.title.copy(color = AppColors.textPrimary)
                )
                Image(
                    painter = painterResource(R.drawable.ic_close_gray_7a7f86_16pt),
                    contentDescription = "",
                    modifier = Modifier.noRippleClickable {
                        // The close icon does not dismiss anything itself; it only sends the
                        // OtherPrice event to the view model.
                        viewModel.sendEvent(PriceFilterType.OtherPrice.instance)
                    }
                )
            }
            // Pull-to-refresh and load-more are switched off, so the list only scrolls through the
            // fixed items below.
            CoreLazyColumn(
                state = listState,
                isRefreshEnabled = false,
                isLoadMoreEnabled = false
            ) {
                item { SaleProductItem(this@BottomFilterScreen, checkedFilterSaleProduct) }
                // Some items are built as objects taking this screen and are then invoked with the
                // item scope, while the divider is passed as a ready-made slot.
                item { ExcludeProductItem(this@BottomFilterScreen, checkFilterSoldOut)(this) }
                item(content = ProductScreenComposables.dividerSlot)
                item { ProductSectionItem(this@BottomFilterScreen)(this) }
                item { ProductScreenContent(this@BottomFilterScreen)(this) }
            }
        }
    }

    @Composable
    fun PriceSection() {
        // The slider's thumb positions and the header text both come from these two state values.
        // The slider moves only once new bounds come back through state after an event.
        val startPrice: PriceOption = value(viewModel.state.startFilterPrice)
        val endPrice: PriceOption = value(viewModel.state.endFilterPrice)
        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp)
        ) {
            Row(
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                AppText(
                    text = "가격대",
                    style = appTypography.menuTitle.copy(color = AppColors.textPrimary)
                )
                // The comparison is on labels, so when both bounds share a label the header shows
                // one label instead of a range such as "a~a".
                val sectionText = if (startPrice.label == endPrice.label) {
                    "${endPrice.label}"
                } else {
                    "${startPrice.label}~${endPrice.label}"
                }
                AppText(
                    text = sectionText,
                    modifier = Modifier.padding(start = 8.dp),
                    style = appTypography.menuTitle.copy(color = AppColors.priceRangeText)
                )
            }
            // Thumb positions come from PriceOption codes and are read back through
            // onPriceRangeChanged. Option codes must therefore stay inside valueRange for the
            // lookup to find them.
            RangeSlider(
                value = startPrice.code.toFloat()..endPrice.code.toFloat(),
                onValueChange = { pointRange ->
                    onPriceRangeChanged(pointRange.start, pointRange.endInclusive)
                },
                modifier = Modifier.fillMaxWidth(),
                valueRange = 1f..7f,
                onValueChangeFinished = {},
                colors = SliderDefaults.colors(activeTrackColor = AppColors.sliderActive),
                steps = PriceOption.values().size - 2
            )
            // These extreme captions are fixed strings and are not taken from PriceOption labels,
            // so they must be edited by hand if the option range changes.
            Row(
                modifier = Modifier
                    .padding(top = 10.dp, bottom = 15.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                AppText(
                    text = "10,000원 이하",
                    style = appTypography.caption.copy(color = AppColors.priceLimitText)
                )
                AppText(
                    text = "300,000원 이상",
                    style = appTypography.caption.copy(color = AppColors.priceLimitText)
                )
            }
        }
    }

    @Composable
    fun PagedContent() {
        // The sheet has a fixed height of 405dp. The background is drawn after the top corners are
        // clipped, so the colour follows the rounded shape.
        Scaffold(
            modifier = Modifier
                .fillMaxWidth()
                .height(405.dp)
                .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                .background(AppColors.background)
        ) { innerPadding ->
            logDebug("$innerPadding")
            Content()
        }
    }
}

/**
 * Writes debug-level messages under the fixed tag "BottomFilterScreen" through android.util.Log.
 */
private fun logDebug(message: String) {
    android.util.Log.d("BottomFilterScreen", message)
}

package app.product.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import app.ui.compose.StyledText
import app.data.mapper.toProductTable
import app.event.BookmarkEvent
import app.extension.onClick as customClickable
import app.model.response.MenuItemData
import app.navigation.ActivityEventHandler
import app.navigation.AnalyticsEventHandler
import app.page.MainViewModel
import app.tracking.PageInfo
import px.BrandColors as AppColors
import typography.AppTypography
import com.zenvarel.R
import org.json.JSONObject
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * Bottom action bar for product detail screen.
 *
 * This composable renders a bottom area containing:
 * - A heart button that sends a bookmark change event for the product
 * - A primary action button that either displays a message that the product can not be sold
 * or triggers the product option dialog for purchase
 *
 * It also reacts to bookmark state changes emitted via the [MyPageViewModel] flow.
 *
 * @param productData Product data used to compute bookmark flag and sale state.
 * @param trackerType Page tracking info passed along with the bookmark change event.
 * @param bookmarkClickListener Not used by this composable.
 * @param showOptionDialogListener Invoked when the primary action button is clicked and
 * product is eligible for purchase to present option selection UI.
 */
@Composable
fun ProductBottomButton(
    productData: MenuItemData.OptionGroup,
    trackerType: PageInfo,
    bookmarkClickListener: (Boolean) -> Unit,
    showOptionDialogListener: () -> Unit,
) {
    // Resolve the view model from the hosting activity and inject the event handlers.
    val myPageViewModel: MainViewModel = koinViewModel(
        viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner,
    )
    val analyticsEventHandler: AnalyticsEventHandler = get()
    val activityEventHandler: ActivityEventHandler = get()

    // Local bookmark state tracked for this product instance. Initialized from the
    // supplied product data's current bookmark flag.
    val isBookmark = remember { mutableStateOf(productData.isDbBookmark) }

    // When a new Pair<String, Boolean> (productId -> isBookmarked) is emitted for
    // this product we update both the incoming model and the local composable state.
    val bookmarkState = myPageViewModel.productBookmarkStateFlowShared.collectAsState(null)
    LaunchedEffect(bookmarkState.value) {
        // The effect key is the collected flow value, so the block restarts on each distinct
        // emission. The value is read again from the flow, which yields the same pair.
        val bookmarkPair = bookmarkState.value
        // Null means no bookmark change has been emitted yet, so there is nothing to apply.
        if (bookmarkPair != null) {
            val (productId, isBookmarked) = bookmarkPair

            // If the bookmark state update matches this product, update the stored
            // model flag and the composable's local bookmark state.
            if (productData.id == productId) {
                productData.isDbBookmark = isBookmarked
                // The local state takes the emitted flag, so the heart icon redraws for this
                // product only.
                isBookmark.value = isBookmarked
            }
        }
    }

    // Re-run whenever the product data changes.
    LaunchedEffect(productData) {
        // This runs on first composition and again whenever a productData that is not equal to the
        // previous one is passed in.
        val newValue = productData.isBookmarkedProduct

        // If the product data's bookmark flag differs from the local state, sync them.
        if (newValue != isBookmark.value) {
            productData.isDbBookmark = productData.isBookmarkedProduct
            // The local state follows the model flag just written, so the heart matches the newly
            // supplied product.
            isBookmark.value = productData.isDbBookmark
        }
    }

    // Bottom bar: a divider followed by the row with the action buttons.
    // The empty click handler keeps clicks from reaching the content below.
    Column(
        modifier = Modifier
            .background(AppColors.background, RectangleShape)
            .customClickable {},
    ) {
        // Top divider (visual separation)
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp),
            color = AppColors.line,
        )

        // Main button row with padding and fixed height for the bar contents.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(84.dp)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Heart (bookmark toggle) button area.
            Box(
                modifier = Modifier
                    .size(52.dp)
                    .border(1.5.dp, AppColors.line, RoundedCornerShape(12.dp))
                    .customClickable {
                        // The event carries the product, the current bookmark
                        // boolean, and the page tracker info.
                        analyticsEventHandler.sendGlobalEvent(
                            BookmarkEvent.ChangeProductsBookmarksEvent(
                                productData.toProductTable(),
                                isBookmark.value,
                                trackerType,
                            ),
                        )
                    },
                contentAlignment = Alignment.Center,
            ) {
                // Heart icon: toggles between filled and outline based on bookmark state.
                Image(
                    painter = painterResource(
                        id = if (isBookmark.value) R.drawable.ic_wish_fill_s_on_24_l
                        else R.drawable.ic_wish_line_r_gray_400,
                    ),
                    contentDescription = "heart",
                    modifier = Modifier.size(24.dp),
                )
            }

            // The same source is handed to the Button below, so the pressed state collected here
            // reflects presses on that button.
            val interactionSource = remember { MutableInteractionSource() }
            interactionSource.collectIsPressedAsState()

            // Determine whether the primary action button is enabled and the label
            // to show based on product sell state and sold-out state.
            val canSell = productData.isSell == true && !productData.isSoldOut
            // Order decides the label. A product with saleAvailable false shows the not-selling
            // text even when sold out. With saleAvailable null, a sold-out product shows "품절",
            // otherwise the else text.
            val buttonText = when {
                productData.isSell == false -> "현재 판매하지 않는 상품 입니다."
                productData.isSoldOut -> "품절"
                productData.isSell == true -> "구매하기"
                else -> "현재 구매가 불가능한 상품입니다."
            }
            // Label color depends on whether the product can be bought.
            val buttonTextColor = if (productData.isSoldOut || productData.isSell != true) AppColors.disabledText
            else AppColors.background

            // The button is enabled only when canSell holds, so onClick, which checks only
            // saleAvailable, is never reached for sold-out items. The discount end time is
            // compared in seconds. An end time equal to the current second still counts as
            // running.
            Button(
                onClick = {
                    if (productData.isSell == true) {
                        // Show option dialog to let the user choose purchase options.
                        showOptionDialogListener()

                        // Whether the new-product discount is still running; the object is not used further.
                        JSONObject().put(
                            "신상할인여부",
                            productData.isNew &&
                                productData.endTime - System.currentTimeMillis() / 1000L >= 0L,
                        )
                    }
                },
                modifier = Modifier
                    .padding(start = 8.dp)
                    .height(52.dp)
                    .weight(1f)    // take remaining horizontal space
                    .align(Alignment.CenterVertically),
                enabled = canSell,  // only allow clicking if purchasable
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.buttonBackground,
                    disabledContainerColor = Color(0xFF791B45),
                ),
                interactionSource = interactionSource,
            ) {
                // The label color is disabledText exactly when canSell is false, so label and
                // enabled state always agree.
                StyledText(
                    text = buttonText,
                    style = AppTypography.Default.button1.copy(
                        color = buttonTextColor,
                        fontWeight = FontWeight.Bold,
                    ),
                )
            }
        }
    }
}

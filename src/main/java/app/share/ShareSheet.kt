/*
 * Shows a modal bottom sheet with three share actions for a product or an event, and the
 * icon-and-label button that each action uses. Taps are turned into global UI events sent through
 * a navigation event handler taken from Koin. The messenger and "more" actions build their events
 * from the share type, product, title and extra text. The copy-link action only calls the caller's
 * listener. Every action and the close icon end by calling onDismissRequest, so the caller decides
 * when the sheet leaves composition.
 */
package app.share

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zenvarel.R
import androidx.compose.material3.ModalBottomSheet
import app.event.UiEvent
import app.model.response.MenuItemData
import app.extension.onClick as appClickable
import app.navigation.NavigationEventHandler2
import org.koin.androidx.compose.get
import px.BrandColors
import ui.typography.TypographyHelper
import app.ui.compose.StyledText
/**
 * shareType decides which optional input is read: Product reads product, and Event reads title. A
 * null extraText is always sent as "".
 */
@Composable
fun ShareDialog(
    shareType: UiEvent.ShareType,
    product: MenuItemData.OptionGroup? = null,
    title: String? = null,
    extraText: String? = null,
    copyUrlListener: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    // Koin resolves the handler during composition, and resolution throws if no
    // NavigationEventHandler2 definition is registered.
    val eventHandler = get<NavigationEventHandler2>()
    // A swipe or scrim tap goes to the same onDismissRequest as the buttons, so the caller has a
    // single place to hide the sheet.
    ModalBottomSheet(
        onDismissRequest = { onDismissRequest() },
    ) {
        Surface(
            modifier = Modifier.wrapContentHeight().fillMaxWidth(),
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        ) {
            Column {
                Row(
                    modifier = Modifier.padding(start = 20.dp, top = 24.dp, end = 20.dp, bottom = 12.dp),
                ) {
                    // weight(1f) lets the title take all remaining width, which pushes the close
                    // icon to the end of the row.
                    StyledText(
                        text = "공유하기",
                        modifier = Modifier.padding(end = 20.dp).weight(1f),
                        style = TypographyHelper.defaultTypography.heading3.copy(color = BrandColors.titleText),
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_close_l_gray500_24),
                        contentDescription = "close",
                        modifier = Modifier
                            .appClickable(onClick = {
                                onDismissRequest()
                            }),
                    )
                }

                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 16.dp),
                    horizontalArrangement = Arrangement.Center,
                ) {
                    // No event is sent for Product with a null product, for Event with a null
                    // title, or for any other share type, but the sheet is still dismissed. For
                    // example, Event with title "Sale" and extraText null sends
                    // ShareByKakaoTalkEvent("Sale", "").
                    ShareOptionButton(
                        iconRes = R.drawable.img_share_kakao_l,
                        title = "카카오톡",
                        onClickListener = {
                            if (shareType == UiEvent.ShareType.Product) {
                                // product is a function parameter, so inside let it is smart-cast
                                // to non-null and can be passed directly.
                                product?.let {
                                    eventHandler.sendGlobalEvent(
                                        UiEvent.ShareProductByKakaoTalkEvent(
                                            product
                                        )
                                    )
                                }
                            } else if (shareType == UiEvent.ShareType.Event) {
                                title?.let {
                                    eventHandler.sendGlobalEvent(
                                        UiEvent.ShareByKakaoTalkEvent(
                                            it,
                                            extraText ?: ""
                                        )
                                    )
                                }
                            }
                            onDismissRequest()
                        },
                    )

                    // This action never reads shareType, product or title; the link to copy is
                    // built entirely by copyUrlListener.
                    ShareOptionButton(
                        iconRes = R.drawable.img_share_url_l,
                        title = "링크 복사",
                        onClickListener = {
                            copyUrlListener()
                            onDismissRequest()
                        },
                    )

                    // Unlike the messenger action, this one sends an event for every share type,
                    // with "" filling in any missing values.
                    ShareOptionButton(
                        iconRes = R.drawable.img_share_more_l,
                        title = "더보기",
                        onClickListener = {
                            val text = if (shareType == UiEvent.ShareType.Product) {
                                // Product gives the product id, or "" when product or its id
                                // is null. Every other type, Event included, gives title or "".
                                // For example, Event with title "Sale" sends ("Sale", extraText ?:
                                // "").
                                product?.let {
                                    it.id ?: ""
                                } ?: ""
                            } else {
                                title ?: ""
                            }
                            eventHandler.sendGlobalEvent(
                                UiEvent.ShareClickEvent(
                                    shareType,
                                    text,
                                    extraText ?: ""
                                )
                            )
                            onDismissRequest()
                        },
                    )
                }
            }
        }
    }
}

/**
 * Stateless button with a 62dp icon above its label; the caller supplies the drawable, text and
 * click action.
 */
@Composable
fun ShareOptionButton(
    iconRes: Int,
    title: String,
    onClickListener: () -> Unit,
) {
    // padding comes before the click modifier, so the 20dp side spacing stays outside the tappable
    // area. The icon and label inside form one click target.
    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .appClickable(onClick = { onClickListener() }),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = "icon",
            modifier = Modifier.size(62.dp),
        )
        StyledText(
            text = title,
            modifier = Modifier.padding(top = 8.dp),
        )
    }
}

/*
 * Builds the parts of a top app bar for Compose screens: a three-slot layout, plus icons, titles
 * and a search entry that go into its slots. Clicks on the icons and the search field become
 * UiEvent values. The private onGlobalEvent extension looks up NavigationEventHandler2 through
 * Koin and passes each event to it. The cart and reminder icons read counters from the
 * MainViewModel held by the hosting context. They fill local state from it at first and refresh
 * that state each time the collected StateFlow emits.
 */
package app.compose.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelStoreOwner
import px.BrandColors
import app.event.UiEvent
import app.navigation.ActivityEventHandler
import app.navigation.NavigationEventHandler
import app.navigation.NavigationEventHandler2
import app.page.MainViewModel
import ui.typography.TypographyHelper
import app.ui.compose.AppFontFamily
import app.ui.compose.TextComponent
import coil.compose.AsyncImage
import com.zenvarel.R
import org.koin.androidx.compose.get
import org.koin.androidx.compose.getViewModel

/**
 * Stacks up to three slots in one Box of fixed height. The title is centred on the full bar width,
 * so leading or trailing content of any width does not move it. The title is drawn first, so the
 * leading and trailing slots paint over it where they overlap. The leading Row is always placed
 * with 16dp start padding, even for the empty default. The trailing Row adds no padding, so
 * trailing items such as AppBarIcon supply their own end spacing.
 */
@Composable
fun AppBarLayout(
    leading: @Composable () -> Unit = {},
    title: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
    background: Color = BrandColors.Background,
    height: Dp = 56.dp
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .background(background),
        contentAlignment = Alignment.Center
    ) {
        // Title (center)
        title?.let {
            Row(
                modifier = Modifier.align(Alignment.Center),
                verticalAlignment = Alignment.CenterVertically
            ) {
                it()
            }
        }

        // Leading (left)
        Row(
            modifier = Modifier
                .padding(start = 16.dp)
                .align(Alignment.CenterStart),
            verticalAlignment = Alignment.CenterVertically
        ) {
            leading()
        }

        // Trailing (right)
        trailing?.let {
            Row(
                modifier = Modifier.align(Alignment.CenterEnd),
                verticalAlignment = Alignment.CenterVertically
            ) {
                it()
            }
        }
    }
}

/**
 * Reads the NavigationEventHandler from Koin and sends UiEvent.HomeBackEvent on each tap; iconRes
 * only changes the image.
 */
@Composable
fun AppBarBackIcon(
    iconRes: Int = R.drawable.ic_back_l_black_24
) {
    val navigationViewModel = get<NavigationEventHandler>()
    AppBarIcon(
        iconRes = iconRes,
        onClick = {
            navigationViewModel.onGlobalEvent(UiEvent.HomeBackEvent)
        }
    )
}

/**
 * Draws a cart icon with a count badge, and a tap sends UiEvent.ShareCloseEvent. The badge only
 * appears when the count is positive.
 */
@Composable
fun AppBarCartIcon(
    iconRes: Int = R.drawable.ic_cart_l_black_24,
    backgroundColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(backgroundColor),
    badgeBackground: Color = BrandColors.BadgeBackground,
    badgeTextColor: Color = BrandColors.Background,
    badgeOffset: Dp = 11.dp
) {
    // The cast requires the hosting Context to be a ViewModelStoreOwner, or it throws
    // ClassCastException; using that owner lets this icon and AppBarReminderIcon share one
    // MainViewModel with the screen.
    val viewModel = getViewModel<MainViewModel>(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner)
    val navigationViewModel = get<NavigationEventHandler>()
    val activityViewModel = get<ActivityEventHandler>()

    // cartCountValue is only the starting value; after the first composition the effect below
    // overwrites it from cartCountState.
    var cartCount by remember { mutableStateOf(viewModel.cartCountValue) }
    val cartCountState by viewModel.cartCountState.collectAsState()

    // Keyed on the collected value, so the effect restarts on each emission and copies the flow's
    // current value into the local count that the badge reads.
    LaunchedEffect(cartCountState) {
        cartCount = viewModel.cartCountState.value
    }

    Surface(
        color = backgroundColor,
        contentColor = contentColor
    ) {
        Box(
            modifier = Modifier
                .padding(end = 16.dp)
                .fillMaxHeight()
                .clickable {
                    navigationViewModel.onGlobalEvent(UiEvent.ShareCloseEvent)
                },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                modifier = Modifier.size(24.dp),
                painter = painterResource(iconRes),
                contentDescription = "cart"
            )

            if (cartCount > 0) {
                // The label is capped at three characters, so 7 gives "7", 42 gives "42", and 150
                // gives "99+".
                val badgeText = when {
                    cartCount > 99 -> "99+"
                    else -> cartCount.toString()
                }

                // Two-character labels (count 10 or more) lift the text by 0.25dp, so the top
                // padding becomes 1.0dp instead of 1.25dp.
                val paddingSum = if (cartCount > 9) 0.25f else 0f

                Box(
                    modifier = Modifier
                        .padding(start = 11.dp, top = badgeOffset),
                    contentAlignment = Alignment.TopEnd
                ) {
                    // The 15dp circle is fixed, so wider labels are left-aligned from count 10
                    // upward; that is the same threshold as cartCount > 9 above, because cartCount
                    // is an integer.
                    TextComponent(
                        modifier = Modifier
                            .size(15.dp, 15.dp)
                            .background(badgeBackground, shape = CircleShape)
                            .padding(
                                start = 3.dp,
                                top = (1.25 - paddingSum).dp,
                                end = 3.dp,
                                bottom = 1.dp
                            ),
                        text = badgeText,
                        style = TypographyHelper.getDefaultTypography().badge.copy(
                            color = badgeTextColor,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = AppFontFamily,
                            textAlign = if (cartCount >= 10) TextAlign.Start else TextAlign.Center
                        )
                    )
                }
            }
        }
    }
}

/**
 * Shows a one-line, ellipsized title, preceded by a 30dp circular cropped image and an 8dp gap
 * only when imageUrl is not empty. With the default empty URL, only the text is drawn.
 */
@Composable
fun AppBarTitle(
    modifier: Modifier? = null,
    titleText: String,
    style: TextStyle = TypographyHelper.getDefaultTypography().title.copy(color = BrandColors.TitleText),
    imageUrl: String = "",
    onClick: (() -> Unit)? = null
) {
    // The Row is clickable even when onClick is null; the tap then does nothing. The modifier
    // parameter is applied to the text, not to this Row.
    Row(
        modifier = Modifier.clickable {
            onClick?.invoke()
        },
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (imageUrl.isNotEmpty()) {
            AsyncImage(
                model = imageUrl,
                contentDescription = "",
                modifier = Modifier
                    .size(30.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
        TextComponent(
            text = titleText,
            modifier = modifier ?: Modifier,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = style
        )
    }
}

/**
 * Same structure as AppBarTitle, except for a 28dp image and a 10dp gap before the text.
 */
@Composable
fun AppBarTitleText(
    modifier: Modifier? = null,
    titleText: String,
    style: TextStyle = TypographyHelper.getDefaultTypography().title.copy(color = BrandColors.TitleText),
    imageUrl: String = "",
    onClick: (() -> Unit)? = null
) {
    Row(
        modifier = Modifier.clickable {
            onClick?.invoke()
        },
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (imageUrl.isNotEmpty()) {
            AsyncImage(
                model = imageUrl,
                contentDescription = "",
                modifier = Modifier
                    .size(28.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.width(10.dp))
        }
        TextComponent(
            text = titleText,
            modifier = modifier ?: Modifier,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = style
        )
    }
}

/**
 * The end padding comes before size and clickable in the chain, so the tap area is only the 24dp
 * image and the 16dp gap to its right does not respond.
 */
@Composable
fun AppBarIcon(
    iconRes: Int,
    onClick: (() -> Unit)? = null,
) {
    Image(
        painter = painterResource(iconRes),
        contentDescription = "",
        modifier = Modifier
            .padding(end = 16.dp)
            .size(24.dp)
            .clickable {
                onClick?.invoke()
            }
    )
}

/**
 * Has no size or padding, so the drawable is shown at its own size and the whole image is the tap
 * area.
 */
@Composable
fun AppBarIconOnly(
    iconRes: Int,
    onClick: (() -> Unit)? = null,
) {
    Image(
        painter = painterResource(iconRes),
        contentDescription = "",
        modifier = Modifier
            .clickable {
                onClick?.invoke()
            }
    )
}

/**
 * isHistoryBack is passed unchanged into UiEvent.HomeClickEvent, so the handler decides what true
 * or false means.
 */
@Composable
fun AppBarHomeIcon(
    isHistoryBack: Boolean = false
) {
    val navigationViewModel = get<NavigationEventHandler>()
    AppBarIcon(
        iconRes = R.drawable.ic_home_l_black_24,
        onClick = {
            navigationViewModel.onGlobalEvent(UiEvent.HomeClickEvent(isHistoryBack))
        }
    )
}

/**
 * Draws a reminder icon, and a tap on the whole Surface sends UiEvent.ShareOpenEvent. A 4dp dot is
 * drawn at the icon's upper right when any alarm is counted.
 */
@Composable
fun AppBarReminderIcon(
    backgroundColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(backgroundColor)
) {
    val viewModel = getViewModel<MainViewModel>(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner)
    val navigationViewModel = get<NavigationEventHandler>()

    // Starts from viewModel.isDirty. After the first composition the effect below replaces it with
    // alarmCountState > 0; for example, a count of 0 hides the dot and 3 shows it.
    var hasAlarm by remember { mutableStateOf(viewModel.isDirty) }
    val alarmCountState by viewModel.alarmCountState.collectAsState()

    LaunchedEffect(alarmCountState) {
        hasAlarm = viewModel.alarmCountState.value > 0
    }

    Surface(
        modifier = Modifier
            .clickable {
                navigationViewModel.onGlobalEvent(UiEvent.ShareOpenEvent)
            },
        color = backgroundColor,
        contentColor = contentColor
    ) {
        Box(
            modifier = Modifier.fillMaxHeight(),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                modifier = Modifier
                    .padding(start = 4.dp, end = 16.dp)
                    .size(24.dp),
                painter = painterResource(id = R.drawable.ic_alarm_line_l_gray900_24),
                contentDescription = "reminder"
            )
            if (hasAlarm) {
                Box(
                    modifier = Modifier
                        .padding(start = 25.dp, top = 12.dp)
                        .size(4.dp)
                        .background(BrandColors.ReminderDot, shape = CircleShape)
                ) {}
            }
        }
    }
}

/**
 * Draws a tap-only search bar, not a text input. It is a 36dp-tall pill filling the width less
 * 56dp on the right, with a search glyph and fixed hint text. A tap sends
 * UiEvent.ShareCancelEvent.
 */
@Composable
fun AppBarSearchField() {
    val navigationViewModel = get<NavigationEventHandler>()

    // The end padding comes before background and clickable, so both the pill shape and the tap
    // area stop 56dp short of the right edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 56.dp)
            .background(BrandColors.SearchFieldBackground, shape = CircleShape)
            .height(36.dp)
            .clickable {
                navigationViewModel.onGlobalEvent(UiEvent.ShareCancelEvent)
            }
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_search_l_black_20),
            contentDescription = "searchLineIcon",
            modifier = Modifier
                .padding(start = 10.dp)
                .align(Alignment.CenterVertically)
        )

        TextComponent(
            text = "상품이나 브랜드명을 입력하세요",
            modifier = Modifier
                .padding(start = 11.dp)
                .align(Alignment.CenterVertically),
            style = TypographyHelper.getDefaultTypography().hint.copy(color = BrandColors.HintText)
        )
    }
}

/**
 * Sends the same UiEvent.ShareCancelEvent as AppBarSearchField, so both search entry points lead
 * to the same handling.
 */
@Composable
fun AppBarSearchIcon(
    iconRes: Int = R.drawable.ic_search_l_black_24
) {
    val navigationViewModel = get<NavigationEventHandler>()
    AppBarIcon(
        iconRes = iconRes,
        onClick = {
            navigationViewModel.onGlobalEvent(UiEvent.ShareCancelEvent)
        }
    )
}

/**
 * Shows the share image through AppBarIcon; a tap only calls the onClick passed in, and nothing is
 * called when it is null.
 */
@Composable
fun AppBarShareIcon(
    shareType: UiEvent.ShareType,
    shareContentId: String,
    onClick: (() -> Unit)? = null
) {
    val navigationViewModel = get<NavigationEventHandler>()

    return AppBarIcon(
        iconRes = R.drawable.ic_share_l_black_24,
        onClick = {
            onClick?.invoke()
        },
    )
}

/**
 * The app bar's clicks are UiEvents, which the app-bar handler (NavigationEventHandler2) takes on;
 * this hands them over from the navigation handler the icons hold.
 */
private fun NavigationEventHandler.onGlobalEvent(event: UiEvent) {
    // The receiver is only a convenient holder: NavigationEventHandler2 is fetched from Koin on
    // each call, and the event goes to its sendGlobalEvent.
    getKoin().get<NavigationEventHandler2>().sendGlobalEvent(event)
}

/*
 * Draws the status and placeholder pieces of paged lists: error and empty-state blocks with an
 * optional icon and button, a loading spinner, a paging error row with retry, and a scroll-to-top
 * image. It also tracks whether a keyed list item is mostly on screen. The empty-state block and
 * the scroll button read a DeviceConfig from Koin and pick colors or sizes from its deviceType.
 * LazyColumnScreen asks the view model for more data each time it is composed, then hands drawing
 * to the screen model.
 */
package app.epoxy

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.ApiResult
import iy.DeviceConfig
import holder.ErrorHolder
import app.list.LazyColumnScreenModel
import core.base.PagedViewModel
import app.model.NoItemHolder
import app.extension.onClick as itemClickable
import com.zenvarel.R
import kotlin.math.max
import org.koin.androidx.compose.get

@Composable
fun ErrorItem(errorItemData: ErrorHolder, onClick: () -> Unit) {
    val icon = errorItemData.iconRes
    val comment = errorItemData.message
    val button = errorItemData.buttonText
    Box(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        contentAlignment = Alignment.TopCenter
    ) {
        Column(
            modifier = Modifier.padding(top = 110.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // An icon resource of 0 means no image, and the text's top padding then drops to 0 as
            // well.
            if (icon != 0) {
                Image(painterResource(icon), "")
            }
            Text(
                comment,
                modifier = Modifier.padding(top = if (icon != 0) 16.dp else 0.dp).heightIn(min = 48.dp),
                color = colorResource(R.color.light_grey_blue),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )
            // The button appears only when its text is non-empty, and only the button box takes
            // clicks.
            if (button.length > 0) {
                Box(
                    modifier = Modifier.padding(top = 22.dp).widthIn(min = 200.dp).height(48.dp)
                        .background(Color.Black)
                        .clickable(
                            onClick = onClick
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(button, color = Color.White, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}

@Composable
fun ImpressionItemEffect(itemKey: String, listState: LazyListState, onImpression: (Boolean) -> Unit) {
    // derivedStateOf reruns whenever the layout info it reads changes, but tells readers of the
    // state only when the Boolean result flips.
    val isVisible = remember {
        derivedStateOf {
            var inView = false
            // Matches visible items by key, so an item that is scrolled out entirely gives an
            // empty list and the result stays false.
            var expectedItem = listState.layoutInfo.visibleItemsInfo.filter { it.key == itemKey }

            if (expectedItem.isNotEmpty()) {
                expectedItem.forEach {
                    // Parts of the item cut off above and below the viewport
                    val offsetFromTop = max(0, listState.layoutInfo.viewportStartOffset - it.offset)
                    val offsetFromBottom = max(0, it.size + it.offset - listState.layoutInfo.viewportEndOffset)
                    val offsetSum = (offsetFromBottom + offsetFromTop) * 100f
                    // Example: an item 200 px tall at offset -30, with viewport start 0 and end
                    // 1000, has 30 px cut at the top and 0 at the bottom. That gives offsetSum
                    // 3000 and visY = 100 - 15 = 85, so it counts as seen.
                    val visY = 100f - (offsetSum / it.size)
                    val visRatio = max(0f, visY)
                    if (visRatio > 75f) {
                        inView = true
                        // return@forEach only moves on to the next match. Later items cannot reset
                        // inView, so the result stays true.
                        return@forEach
                    }
                }
            }

            inView
        }
    }

    // Keyed on the Boolean, so onImpression runs once with the first value and again only when
    // visibility flips, not on every scroll frame.
    LaunchedEffect(isVisible.value) {
        onImpression(isVisible.value)
    }
}

@Composable
fun SystemItem(data: NoItemHolder, onClick: (() -> Unit)? = null) {
    val deviceConfig = get<DeviceConfig>()
    val configuration = LocalConfiguration.current
    val icon = data.iconRes
    val comment = data.message
    val button = data.buttonText.orEmpty()
    val screenHeight = data.height
    // A height of 0 means half the screen. With screenHeightDp 800, the box is 400 dp tall; any
    // other value is used directly as dp.
    val candidateHeight = if (screenHeight != 0) screenHeight.toFloat() else configuration.screenHeightDp.toFloat() / 2
    Box(
        modifier = Modifier.fillMaxWidth().height(candidateHeight.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        // A marginTop of 0 falls back to the same 110 dp top padding that ErrorItem uses.
        val topPadding = if (data.marginTop == 0) 110 else data.marginTop
        Column(
            modifier = Modifier.padding(top = topPadding.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (icon != 0) {
                Image(painterResource(icon), "")
            }
            // Unlike ErrorItem, the message has a fixed 48 dp height rather than a minimum. Its
            // top gap comes from titleTopMargin only when an icon is shown.
            Text(
                comment,
                modifier = Modifier.padding(top = if (icon != 0) data.titleTopMargin.dp else 0.dp).height(48.dp),
                color = colorResource(if (deviceConfig.deviceType == 4) R.color.l_grey400 else R.color.light_grey_blue),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )
            if (button.length > 0) {
                val radius = if (deviceConfig.deviceType == 4) RoundedCornerShape(6.dp) else RoundedCornerShape(6.dp)
                // Device type 4 gets a grey button; any other type gets black. White text is used
                // on both.
                val buttonColor = if (deviceConfig.deviceType == 4) Color(0xFF989CA1) else Color.Black
                val buttonBackground = Modifier.background(buttonColor, radius)
                // onClick may be null, in which case tapping the button does nothing.
                Box(
                    modifier = Modifier.padding(top = 22.dp).widthIn(min = 200.dp).height(48.dp)
                        .then(buttonBackground)
                        .itemClickable(onClick = { onClick?.invoke() }),
                    contentAlignment = Alignment.Center
                ) {
                    Text(button, color = Color.White, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}

@Composable
fun LazyColumnScreen(modifier: Modifier, lazyColumnScreen: LazyColumnScreenModel, viewModel: PagedViewModel) {
    // SideEffect runs after every successful composition of this function, so each recomposition
    // calls loadMore again, not only the first one.
    SideEffect {
        viewModel.loadMore()
    }
    lazyColumnScreen.Content(modifier)
}

@Composable
fun LoadingIndicator() {
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 30.dp, bottom = 30.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A fixed 40 dp black spinner, with 30 dp of space above and below it.
        CircularProgressIndicator(modifier = Modifier.width(40.dp).height(40.dp), color = Color.Black)
    }
}

@Composable
fun PagingErrorItem(data: ApiResult.Error?, onClick: () -> Unit) {
    // Error message, followed by the error code in brackets when there is one
    val message = if (data != null) {
        (data.code?.let { "${data.message} [$it]" } ?: data.message) ?: ""
    } else {
        ""
    }
    // The whole row is the retry target. IntrinsicSize.Min makes the row as tall as its content,
    // so the black retry box with fillMaxHeight matches the message's height.
    Row(
        modifier = Modifier.padding(12.dp, 28.dp, 12.dp, 28.dp).fillMaxWidth()
            .height(IntrinsicSize.Min)
            .clickable(
                onClick = onClick
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Example: message "Timeout" with code 504 shows "Timeout [504]", with no code it shows
        // "Timeout", and a null error shows an empty string. The weight lets the text take all
        // width the retry box leaves.
        Text(
            message,
            modifier = Modifier.fillMaxWidth().weight(1f, true),
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            style = LocalTextStyle.current.copy(lineHeight = 18.sp)
        )
        // The retry box is 70 dp wide and sits 50 dp in from the row's end.
        Box(
            modifier = Modifier.padding(end = 50.dp).width(70.dp).fillMaxHeight().background(Color.Black),
            contentAlignment = Alignment.Center
        ) {
            Text(
                stringResource(R.string.error_paging_retry),
                color = Color.White,
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
fun ScrollTopButton(modifier: Modifier = Modifier, scrollTopButtonItemData: ScrollTopButtonItemData, onClick: () -> Unit) {
    val deviceConfig = get<DeviceConfig>()
    // Device type 2 gets a 48 dp button, and every other type gets 40 dp.
    val itemSize = if (deviceConfig.deviceType == 2) 48.dp else 40.dp
    val sizeModifier = modifier.size(itemSize)
    // The interaction source is remembered so it survives recomposition. With indication set to
    // null, a tap shows no ripple or other press effect.
    val interactionSource = remember { MutableInteractionSource() }
    Image(painterResource(scrollTopButtonItemData.drawableRes), "", modifier = sizeModifier.clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = onClick
    ))
}

/*
 * Builds the Compose pieces of a detail screen: a lazy-list block with an optional "more comments"
 * row followed by one item per comment, a full-width button that opens a deep link, a single
 * comment row, and a WebView that renders an HTML string. Data flows one way, from entities into
 * text, and user actions flow back out through the callers' lambdas or through the DeepLinkHandler
 * that Koin supplies. htmlContent passes two saveable states to the WebView's client and its
 * JavaScript bridge, so any value they write there changes the height of the surrounding Box on
 * the next recomposition.
 */
package app.holder

import android.graphics.Color as AndroidColor
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import px.BrandColors
import app.extension.onClick as safeClickable
import app.event.NavigationEvent4.DeepLinkEvent
import app.model.response.CommentsEntity
import app.model.response.EventBodyData
import app.navigation.DeepLinkHandler
import app.ui.compose.StyledText
import app.util.DateFormatter
import com.zenvarel.R
import org.koin.androidx.compose.get

/**
 * Adds the "more" row first, then the comments in list order. With an empty list and
 * visibleListMore true, only the "more" row appears, and with both off, nothing is added.
 */
fun LazyListScope.commentList(
    commentList: List<CommentsEntity>,
    usrId: String?,
    visibleListMore: Boolean,
    moreCommentsEvent: () -> Unit,
    onDeleteCommentsListener: (String) -> Unit
) {
    if (visibleListMore) {
        item {
            // Padding comes before background and click handling, so both the background and the
            // tap area stop 16dp short of each side.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                    )
                    .background(BrandColors.background)
                    .safeClickable { moreCommentsEvent() }
            ) {
                // A fixed 48dp row with the label centred vertically at its start edge.
                Box(
                    modifier = Modifier
                        .height(48.dp)
                        .fillMaxWidth()
                ) {
                    StyledText(
                        text = "댓글 더 보기",
                        modifier = Modifier
                            .wrapContentSize()
                            .align(Alignment.CenterStart),
                        style = TextStyle(
                            color = Color(AndroidColor.parseColor("#7A7F86")),
                            fontSize = 13.sp
                        )
                    )
                }
                // A 1dp divider that separates the "more" row from the first comment.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(Color(AndroidColor.parseColor("#F2F3F5")))
                )
            }
        }
    }
    // Each comment becomes its own lazy item with no key, so Compose tracks the items by position.
    commentList.forEach { commentsEntity ->
        item {
            commentItem(commentsEntity, usrId, onDeleteCommentsListener)
        }
    }
}

/**
 * get() resolves the handler from Koin during composition. A tap sends a DeepLinkEvent built from
 * buttonBean.link. The 52dp height is set before the horizontal padding, so the padding narrows
 * the button but does not shorten it.
 */
@Composable
fun actionButton(buttonBean: EventBodyData.DataBean.ButtonBean) {
    val navigation: DeepLinkHandler = get()
    Button(
        onClick = {
            navigation.handleEvent(
                DeepLinkEvent(
                    uri = buttonBean.link
                )
            )
        },
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .padding(
                start = 16.dp,
                end = 16.dp,
            )
            .clip(RoundedCornerShape(8.dp)),
        colors = ButtonDefaults.buttonColors(backgroundColor = Color(AndroidColor.parseColor("#E8046A")))
    ) {
        // A null button text shows as an empty label.
        StyledText(
            text = buttonBean.text ?: "",
            modifier = Modifier.align(Alignment.CenterVertically),
            style = TextStyle(
                color = Color(AndroidColor.parseColor("#FFFFFF")),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        )
    }
}

/**
 * The outer Column gives 16dp side margins, the inner Column gives 16dp above and below, and a
 * divider closes each comment.
 */
@Composable
fun commentItem(
    commentsEntity: CommentsEntity,
    usrId: String?,
    onDeleteCommentsListener: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(
                start = 16.dp,
                end = 16.dp,
            )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    top = 16.dp,
                    bottom = 16.dp,
                )
        ) {
            // The name takes all the width the date leaves over, so a long name is squeezed rather
            // than pushing the date off the row.
            Row {
                // A missing user or name shows an empty string.
                StyledText(
                    text = commentsEntity.user?.name?.toString() ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f, true),
                    style = TextStyle(
                        color = Color(AndroidColor.parseColor("#121212")),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                // The date text keeps its natural width at the right end of the header.
                StyledText(
                    text = DateFormatter.formatDate(commentsEntity.createdTime),
                    modifier = Modifier.wrapContentWidth(),
                    style = TextStyle(
                        color = Color(AndroidColor.parseColor("#B7BBBF")),
                        fontSize = 12.sp
                    )
                )
            }
            // The second row holds the body text and, when shown, the delete icon, 8dp below the
            // header.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        top = 8.dp,
                    )
            ) {
                // The weight lets the body fill the row minus the icon's width. A null text shows
                // as empty.
                StyledText(
                    text = commentsEntity.text?.toString() ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f, true),
                    style = TextStyle(
                        color = Color(AndroidColor.parseColor("#202429")),
                        fontSize = 13.sp
                    )
                )
                // Only the comment's author gets the delete button
                if (usrId != null && commentsEntity.user?.id == usrId) {
                    // The contentDescription is empty, so the icon carries no spoken label.
                    Image(
                        painter = painterResource(R.drawable.ic_close_fill),
                        contentDescription = "",
                        modifier = Modifier
                            .safeClickable {
                                // The listener gets the comment's id. If the id is null, a tap
                                // does nothing.
                                commentsEntity.id?.let { onDeleteCommentsListener(it) }
                            },
                    )
                }
            }
        }
        // A 1dp line under every comment, inside the side margins.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(Color(AndroidColor.parseColor("#F2F3F5")))
        )
    }
}

/**
 * Shows detailHtml in a WebView. The Box height is derived from the screen height and from the
 * height and redirect states that the WebView helpers receive. Events from the page's script reach
 * onEventJsListener.
 */
@Composable
fun htmlContent(detailHtml: String, onEventJsListener: (String, String?) -> Unit) {
    val configuration = LocalConfiguration.current
    // The screen height in dp serves as the default minimum height of the Box.
    val screenHeightDp = configuration.screenHeightDp.toFloat()
    // Both states use rememberSaveable, so their values survive recreation such as a rotation.
    val enableRedirect = rememberSaveable { mutableStateOf(false) }
    val webHeight = rememberSaveable { mutableStateOf(0f) }

    // Height rule, with a screen of 800: if webHeight is 1200, the Box is 1200; if webHeight is
    // 500 and redirect is off, it is 800; if redirect is on, it is exactly webHeight, here 500.
    Box(
        Modifier
            .fillMaxWidth()
            .height((if (enableRedirect.value || screenHeightDp < webHeight.value) webHeight.value else screenHeightDp).dp)
    ) {
        // The factory runs once to build the WebView. The update block loads detailHtml as UTF-8
        // text/html with a null base URL.
        AndroidView(
            factory = { ctx ->
                WebView(ctx).apply {
                    // The WebView asks for full width and wraps its height, but the Box's fixed
                    // height still bounds it.
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    isVerticalScrollBarEnabled = true
                    isHorizontalScrollBarEnabled = true
                    // JavaScript must be on, or the page could not call the bridge added below.
                    // DOM storage is also on for page scripts.
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    // All zoom is disabled, both the gestures and the on-screen controls.
                    settings.builtInZoomControls = false
                    settings.displayZoomControls = false
                    settings.setSupportZoom(false)
                    settings.cacheMode = WebSettings.LOAD_DEFAULT

                    // The client gets the redirect state, and the bridge gets the height state
                    // through HeightUpdater.
                    webViewClient = HeightWebViewClient(enableRedirect)
                    webChromeClient = HolderWebChromeClient()

                    // The bridge is exposed to page scripts under the name "Holder". A null event
                    // type is turned into an empty string before it reaches onEventJsListener, and
                    // the value passes through unchanged.
                    addJavascriptInterface(
                        EventWebContentBridge(
                            HeightUpdater(webHeight),
                            { type, value -> onEventJsListener(type.orEmpty(), value) }
                        ), "Holder"
                    )
                }
            },
            update = { view ->
                view.loadDataWithBaseURL(null, detailHtml, "text/html", "utf-8", null)
            }
        )
    }
}

/*
 * Renders one alarm entry as a tappable card whose column turns a fixed grey while pressed. A tap
 * turns the alarm's link_type string into a StatusCode, passes it to goToLinkTypePage and then
 * calls sendFirebaseEvent. The body stacks AlarmListItem, AlarmItem and renderReviewStatus, all
 * fed the same alarm data. goToProduct and goToLinkTypePage are forwarded to them,
 * goToLinkTypePage wrapped in a LinkTypeSelectListener.
 */
package alarm

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.model.response.MyAlarmListData
import px.BrandColors
@Composable
fun AlarmCard(
    myAlarmListData: MyAlarmListData.DataBean,
    showStatus: Boolean = false,
    goToReviewWrite: (MyAlarmListData.DataBean) -> Unit,
    goToProduct: (MyAlarmListData.DataBean.ProductBean) -> Unit,
    goToLinkTypePage: (MyAlarmListData.DataBean.StatusCode) -> Unit,
    sendFirebaseEvent: () -> Unit,
) {

    // One interaction source is shared by clickable and the pressed-state read below, so the
    // card's own presses drive the background colour.
    val applyState = remember { MutableInteractionSource() }

    val backgroundColor = if(applyState.collectIsPressedAsState().value) Color(android.graphics.Color.parseColor("#E6E7E9")) else BrandColors.cardBackground
    Card(
        modifier = Modifier
            .padding(top = 12.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(
                interactionSource = applyState,
                indication = LocalIndication.current,
                onClick = {
                    val linktype =
                        try {
                            // valueOf matches enum names exactly and throws on an unknown name.
                            // The catch turns that into null, which then falls back to
                            // StatusCode.NULL. For example, "xyz" gives NULL, as do null or empty
                            // link_type.
                            if (myAlarmListData.link_type.isNullOrEmpty().not()) {
                                MyAlarmListData.DataBean.StatusCode.valueOf(myAlarmListData.link_type!!)
                            } else {
                                null
                            }
                        } catch (e: Exception) {
                            null
                        }

                    goToLinkTypePage.invoke(linktype ?: MyAlarmListData.DataBean.StatusCode.NULL)
                    sendFirebaseEvent.invoke()

                },
            ),
        shape = RoundedCornerShape(8.dp)
    ) {
        Column(
            modifier = Modifier
                .background(backgroundColor)
                .padding(horizontal = 16.dp, vertical = 20.dp),
        ) {
            AlarmListItem(
                myAlarmListData,
                showStatus
            )
            AlarmItem(myAlarmListData, goToProduct, sendFirebaseEvent)
            // The listener is remembered per goToLinkTypePage instance, so recomposition reuses it
            // until the callback changes. Whatever item it receives, it always reports
            // StatusCode.CB.
            renderReviewStatus(
                myAlarmListData,
                goToReviewWrite,
                remember(goToLinkTypePage) { LinkTypeSelectListener(goToLinkTypePage) },
                sendFirebaseEvent
            )
        }
    }
}

/*
 * Draws a grid of device photos with a top bar that shows how many are selected out of
 * maxSelectCount. Content reads the photo list and the selection from the view model's state and
 * splits the photos into rows. Each cell gets two actions: tapping it opens the detail sheet, and
 * its select control toggles selection through a SelectPhotoEvent. maxSelectCount sets the grid's
 * column count and the cap shown in the bar. OpenPhotoDetailAction also uses it to rebuild flat
 * indexes, so changing it affects all three.
 */
package app.photopicker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import analytics.AnalyticsSink
import androidx.compose.ui.graphics.Color
import app.compose.common.AppBarIcon
import app.compose.common.AppBarLayout
import androidx.compose.foundation.clickable
import app.photo.photoSelectItem
import app.tracking.UserTracker
import px.BrandColors
import app.ui.compose.StyledText
import com.zenvarel.R
import com.zenvarel.app.page.album_act.PhotoPickerComposeFragment.DoneClickListener
import core.base.BaseComposeScreen
import core.base.BaseMviViewModel
import core.base.CoreLazyColumn
import core.base.GridRow

class PhotoPickerScreen(
    val tracker: UserTracker,
    val viewModel: PhotoPickerViewModel,
    val fragment: Fragment,
    val onBack: DoneClickListener,
) : BaseComposeScreen() {
    /**
     * This value sets both the column count and the label's cap. The view model's selection limit
     * is a separate literal 3.
     */
    val maxSelectCount = 3
    override fun getViewModel(): BaseMviViewModel = viewModel

    override fun getTracker(): AnalyticsSink = tracker

    @Composable
    override fun Content() {
        val photoState = viewModel.state<PhotoPickerState>()
        val photoList = value(photoState.photoList)
        val selectedPhotoList = value(photoState.selectedPhotoList)
        CoreLazyColumn(
            modifier = Modifier.fillMaxSize().background(BrandColors.white),
        ) {
            // Photos are laid out in rows of maxSelectCount columns
            val rows = photoList.chunked(maxSelectCount)
            // Rows are keyed by their index, so appending photos at the end leaves earlier rows'
            // keys unchanged.
            itemsIndexed(rows, key = IndexFormatter) { rowIndex, row ->
                GridRow(columnCount = maxSelectCount) {
                    row.forEachIndexed { columnIndex, photo ->
                        photoSelectItem(
                            imageData = photo,
                            selectedList = selectedPhotoList,
                            onClickPhotoListener = OpenPhotoDetailAction(
                                screen = this@PhotoPickerScreen,
                                rowIndex = rowIndex,
                                columnIndex = columnIndex,
                                photos = photoList,
                                selectedPhotos = selectedPhotoList
                            ),
                            onPhotoSelectListener = PhotoClickAction(this@PhotoPickerScreen)
                        )
                    }
                }
            }
        }
    }

    @Composable
    override fun TopBar() {
        AppBarLayout(
            leading = {
                AppBarIcon(
                    iconRes = R.drawable.ic_back_l_black_24,
                    onClick = { onBack.invoke() }
                )
            },
            title = {},
            trailing = {
                StyledText(
                    text = "선택(${value(viewModel.uiState.selectedPhotoList).size}/$maxSelectCount)",
                    modifier = Modifier.padding(end = 16.dp).clickable(onClick = { onBack.invoke() }),
                    color = BrandColors.text,
                )
            }
        )
    }
}

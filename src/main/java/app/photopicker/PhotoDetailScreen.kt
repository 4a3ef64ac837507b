/*
 * Compose screen for one photo. It reads the view model's state, shows a zoomable preview of the
 * photo and lays the selection bar over it. Taps in the bar reach savePhoto, which sends an
 * OnClickPhotoEvent so that the view model adds the photo to the selection or removes it. A
 * confirm in the bar goes straight to the sheet's listener and does not pass through the view
 * model.
 */
package app.photopicker

import analytics.AnalyticsSink
import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import app.photo.drawSelectionBar
import app.photo.PhotoImageZoomablePreview
import app.tracking.UserTracker
import core.base.BaseComposeScreen
import core.base.BaseMviViewModel

class PhotoDetailScreen(
    private val tracker:UserTracker,
    private val viewModel:PhotoDetailViewModel,
    private val photoListListener:PhotoPickerSheet.ConfirmListener
) : BaseComposeScreen(){

    override fun getViewModel(): BaseMviViewModel {
        return viewModel
    }

    override fun getTracker(): AnalyticsSink {
        return tracker
    }

    @Composable
    override fun Content(){
        val viewState = viewModel.state<PhotoDetailState>()
        val photo = value(viewState.photoImage)
        // Nothing is drawn until there is a photo with a real content URI.
        if (photo == null || photo.contentUri == Uri.EMPTY) return
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // zIndex(2f) keeps this bar above the preview. The preview is added later in the same
            // Box and would otherwise cover it.
            Box(
                modifier = Modifier.fillMaxWidth().align(Alignment.Center).zIndex(2f),
                contentAlignment = Alignment.Center
            ) {
                drawSelectionBar(
                    photoListListener,
                    value(viewState.selectedPhotoList),
                    photo,
                    ::savePhoto
                )
            }
            PhotoImageZoomablePreview(value(viewState.photoImage).contentUri, modifier = Modifier.align(Alignment.Center))
        }
    }

    private fun savePhoto(photo:MediaStoreImage){
        viewModel.sendEvent(PhotoDetailEvent.OnClickPhotoEvent(photo))
    }
}

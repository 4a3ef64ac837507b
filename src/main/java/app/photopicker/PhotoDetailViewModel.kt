/*
 * Holds the selection state for one photo's detail view. It adds that photo to a selection capped
 * at three, or removes it.
 */
package app.photopicker

import app.dialog2.BaseViewModel
import core.base.UiEvent
import core.base.ViewEvent

class PhotoDetailViewModel(
    private val photo:MediaStoreImage,
    private val selectedPhotos:ArrayList<MediaStoreImage>
) : BaseViewModel() {

    override fun isComposeViewModel():Boolean{
        return true
    }

    fun currentState(): PhotoDetailState = state()

    override fun initialState():PhotoDetailState{
        return PhotoDetailState(
            mutableBrandiStateOf(photo),
            mutableBrandiStateOf(selectedPhotos),
            mutableBrandiStateOf(selectedPhotos.contains(photo)),
        )
    }

    override fun handleEvents(event:ViewEvent){
        if(event is PhotoDetailEvent.OnClickPhotoEvent){
            val selected = ArrayList<MediaStoreImage>()
            val list = value(currentState().selectedPhotoList)
            val clickPhoto = event.photo
            // This is computed from the list before the tap and is true only when the tap adds the
            // photo. With [A], tapping B gives true and tapping A gives false, and with three
            // already selected it gives false.
            sendState(currentState().isSelected, SelectedFlagUpdate(!list.contains(clickPhoto) && list.size < 3))
            if (list.contains(event.photo)) {
                selected.addAll(list)
                selected.remove(clickPhoto)
                sendState(currentState().selectedPhotoList, ListResetUpdate(selected))
            } else if (value(currentState().selectedPhotoList).size >= 3) {
                sendCommonEvent(UiEvent.ToastEvent.ToastMessage("이미지는 최대 3개까지 등록 가능합니다."))
            } else {
                selected.add(clickPhoto)
                // The new photo goes first, so [A,B] with C tapped becomes [C,A,B].
                sendState(currentState().selectedPhotoList, ListAddUpdate(list,selected))
            }
        }
    }

}

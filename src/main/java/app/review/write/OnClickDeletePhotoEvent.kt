/*
 * Wraps the MediaStoreImage picked for deletion as a ReviewWriteAction.
 */
package app.review.write

import app.photopicker.MediaStoreImage
import com.zenvarel.app.page.review_write_act.ReviewWriteAction

data class OnClickDeletePhotoEvent(val mediaStoreImage: MediaStoreImage): ReviewWriteAction()

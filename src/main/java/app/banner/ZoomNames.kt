package app.banner

import android.widget.ImageView
import app.databinding.ReviewPhotoItemBinding
import app.model.response.UsersReviewsIsFirstData.DataBean.ReviewsBean.ImagesBean

/** The full-size image of a review photo, as the zoom pager reads it. */
internal val ImagesBean.url: String?
    get() = imageUrl

/** The photo row's zoom icon, as the zoom pager names it. */
internal val ReviewPhotoItemBinding.ivZoom: ImageView
    get() = zoomImage

package app.image

import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvarel.R

/**
 * Every call resets the failure image to the default error drawable.
 */
fun SimpleDraweeView.setScaleTypeWithPlaceholder(scaleType: ScalingUtils.ScaleType) {
    hierarchy.setFailureImage(R.drawable.a_noti_icon_error)

    hierarchy.setActualImageScaleType(scaleType)

    // Keep the image inside the border when rounding is configured
    hierarchy.roundingParams?.setScaleDownInsideBorders(true)
}

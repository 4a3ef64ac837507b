package app.image

import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView

/** Scales the loaded image of this view with [scaleType]. */
fun SimpleDraweeView.applyScaleType(scaleType: ScalingUtils.ScaleType) {
    hierarchy.actualImageScaleType = scaleType
}

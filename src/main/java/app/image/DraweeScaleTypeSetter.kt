package app.image

import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView

/** Scales the loaded image of this view with [scaleType] (the hierarchy's setter). */
fun SimpleDraweeView.setActualImageScaleType(scaleType: ScalingUtils.ScaleType) {
    hierarchy.setActualImageScaleType(scaleType)
}

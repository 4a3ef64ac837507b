/*
 * Turns an ImageRequest and a resolved Size into the Options used to load it, lowering settings
 * the device or request cannot support. The hardware bitmap policy is chosen once at construction
 * from the SDK level and HardwareFlags. createOptions then checks it per request together with
 * isHardwareAllowed. It also replaces the network cache policy with 4 when sizeResolver is not
 * online, and the precision with 2 when either side of the size is Original.
 */
package app.request

import android.graphics.Bitmap
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import app.image.ImageLoader
import app.image.hardware.CoroutineLauncher
import app.image.util.BitmapPolicy
import app.image.util.HardwareBitmapService
import app.image.util.HardwareFlags
import app.image.util.HardwareSupport
import app.image.util.PrecisionResolver
import app.image.util.SizeResolver
import app.image.util.isHardware
import app.request.size.Dimension
import app.request.size.Size
import app.request.target.ViewTarget

class OptionsFactory(
    val loader: ImageLoader,
    val sizeResolver: SizeResolver
) {
    private val hardwareBitmaps: HardwareBitmapService

    init {
        // Below API O, or whenever HardwareFlags.enabled is set, the policy is
        // BitmapPolicy(false); releases after O_MR1 get BitmapPolicy(true); only O and O_MR1 get
        // CoroutineLauncher.
        hardwareBitmaps = when {
            SDK_INT < Build.VERSION_CODES.O -> BitmapPolicy(false)
            HardwareFlags.enabled -> BitmapPolicy(false)
            SDK_INT != Build.VERSION_CODES.O && SDK_INT != Build.VERSION_CODES.O_MR1 -> BitmapPolicy(true)
            else -> CoroutineLauncher()
        }
    }

    fun createOptions(request: ImageRequest, size: Size): Options {
        // Keeps request.config only if there are no transformations or the config is in
        // transformationConfigs, and the config is not hardware or is allowed both for this
        // request and by the policy for this size; a hardware config with a transformation outside
        // that set becomes ARGB_8888.
        val config = if (
            (request.transformations.isEmpty() || request.config in HardwareSupport.transformationConfigs)
            &&
                    (
                        !request.config.isHardware
                            || (isHardwareAllowed(request, request.config) && hardwareBitmaps.allow(size))
                    )
        )
            request.config
        else
            Bitmap.Config.ARGB_8888

        val networkCachePolicy = if (sizeResolver.isOnline) request.networkCachePolicy else 4

        // A 100x100 size keeps request.scale, while a width or height of Original yields 2.
        val resizePrecision = if (size.width != Dimension.Original && size.height != Dimension.Original) request.scale else 2

        // Checked against the config resolved above, so a request whose config was replaced by
        // ARGB_8888 can still allow RGB_565.
        val allowRgb565 = request.allowRgb565
                && request.transformations.isEmpty()
                && config != Bitmap.Config.ALPHA_8

        return Options(
            request.context,
            config,
            request.colorSpace,
            size,
            resizePrecision,
            PrecisionResolver.resolve(request),
            allowRgb565,
            request.premultipliedAlpha,
            request.diskCacheKey,
            request.headers,
            request.tags,
            request.parameters,
            request.memoryCachePolicy,
            request.diskCachePolicy,
            networkCachePolicy
        )
    }

    companion object {

        @JvmStatic
        fun isHardwareAllowed(request: ImageRequest, config: Bitmap.Config): Boolean {
            if (!config.isHardware) {
                return true
            } else if (!request.allowHardware) {
                return false
            } else {
                val target = request.target
                if (target is ViewTarget<*>) {
                    val view = target.view()
                    if (view.isAttachedToWindow && !view.isHardwareAccelerated) {
                        return false
                    }
                }
                return true
            }
        }
    }
}

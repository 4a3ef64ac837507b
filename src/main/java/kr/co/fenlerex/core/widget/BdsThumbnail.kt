/*
 * A framed thumbnail view that reads radius, placeholder brand, overlay, scale type, image and
 * aspect ratio from styled attributes and shows the image inside a rounded frame clipped to its
 * outline. One GradientDrawable is the background of both the content layout and the view itself,
 * with a corner radius from RadiusUtils. A missing image, whether passed as null or lost in a
 * failed URL load, goes through setEmptyImage, which shows a brand placeholder, forces centre-crop
 * and clears the overlay. setImageUrl fetches and decodes on the IO dispatcher and applies the
 * result on the main dispatcher.
 */
package kr.co.fenlerex.core.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import bd.RadiusUtils
import com.zenvarel.R
import app.ui.binding.ImageRowBinding
import f3.AppResources.ColorResolver
import f3.AppResources.DrawableResolver
import hy.StyleableAttrs
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.factory.ThumbnailInflater
import w.BuildTypeResolver
import xy.BrandType
import xy.ButtonStyle
import xy.ImageScale
import xy.OverlayType

class BdsThumbnail @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    val binding: ImageRowBinding by lazy(
        ThumbnailInflater(context, this)
    )

    private var radiusType: ButtonStyle = ButtonStyle.DEFAULT
    private var radiusSize = 1

    /**
     * Brand whose placeholder is shown whenever no image is available.
     */
    private var emptyImage: BrandType = BrandType.BRANDI_LOGO

    private var overlay: OverlayType = OverlayType.LIGHT

    /**
     * Applied whenever a real image is set; setScaleType never writes to it, so a placeholder's
     * centre-crop does not replace the stored value.
     */
    private var scaleType: ImageScale = ImageScale.CENTER_CROP

    /**
     * One instance shared by the content layout and this view, so its corner radius shows on both.
     */
    private val background = GradientDrawable()
    private var image: Drawable? = null
    private var ratio: String? = null

    init {
        // Attribute indices: 4 radius type, 3 radius size, 0 placeholder brand, 2 overlay, 6 scale
        // type, 1 image, 5 ratio.
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.BdsThumbnail)
        try {
            radiusType = a.getInt(4, 0).let { n ->
                ButtonStyle.values().firstOrNull {
                    it.value == n
                } ?: ButtonStyle.DEFAULT
            }

            // The value is matched against BuildTypeResolver's codes; no match gives 0, which the
            // next line turns into 1.
            radiusSize = a.getInt(3, 0).let { n ->
                BuildTypeResolver.codes(5).firstOrNull {
                    BuildTypeResolver.resolve(it) == n
                } ?: 0
            }
            if (radiusSize == 0) radiusSize = 1

            emptyImage = a.getInt(0, 0).let { n ->
                BrandType.values().firstOrNull {
                    it.value == n
                } ?: BrandType.BRANDI_LOGO
            }

            overlay = a.getInt(2, 0).let { n ->
                OverlayType.values().firstOrNull {
                    it.value == n
                } ?: OverlayType.LIGHT
            }

            // Unmatched values fall back to CENTER, not to the field's CENTER_CROP default.
            scaleType = a.getInt(6, 0).let { n ->
                ImageScale.values().firstOrNull {
                    it.value == n
                } ?: ImageScale.CENTER
            }

            image = a.getDrawable(1)
            ratio = a.getString(5)

        } catch (e: Exception) {
            // Attribute errors are only printed; fields assigned before the failure keep their
            // parsed values.
            e.printStackTrace()
        } finally {
            a.recycle()
        }

        /* Bind Views */
        val configuredOverlay = overlay

        binding.apply {
            // The corner radius is set on this shared drawable afterwards, and the change still
            // reaches the content layout because it is the same instance.
            contentLayout.background = background

            setImage(image)
            setRatio(ratio)
        }

        // The radius depends on both the style and the size read above, where a size of 0 has
        // already become 1.
        background.cornerRadius = RadiusUtils.cornerRadius(context, radiusType, radiusSize)
        setBackground(background)
        requestLayout()
        // Clipping to the outline keeps the image inside the rounded corners that the background
        // drawable defines.
        clipToOutline = true
        setOverlay(configuredOverlay)
        // Reapplies the stored scale type, overriding the centre-crop a placeholder may have set
        // during setImage.
        setScaleType(scaleType)
    }

    fun setEmptyImage(emptyImage: BrandType) {
        this.emptyImage = emptyImage

        // The when must cover every BrandType, so each brand needs a matching placeholder drawable
        // here.
        val drawableRes = when (emptyImage) {
            BrandType.BRANDI_LOGO -> R.drawable.empty_brandi
            BrandType.HIVER_LOGO -> R.drawable.empty_hiver
            BrandType.PLARE_LOGO -> R.drawable.empty_plare
        }

        setImage(
            DrawableResolver.getDrawable(context, drawableRes)
        )
        // Placeholders always get centre-crop and no dim overlay; the stored scaleType is kept,
        // but the overlay field becomes NONE.
        setScaleType(ImageScale.CENTER_CROP)
        setOverlay(OverlayType.NONE)
    }

    fun setOverlay(overlayType: OverlayType) {
        overlay = overlayType

        // -1 means no dim color
        val color = when (overlayType) {
            OverlayType.LIGHT -> R.color.dim_light
            OverlayType.DARK -> R.color.dim_basic
            OverlayType.NONE -> -1
        }

        binding.imageView.run {
            // SRC_OVER paints the dim colour on top of the image pixels, while NONE removes any
            // filter.
            if (color == -1)
                clearColorFilter()
            else
                setColorFilter(
                    ColorResolver.getColor(this@BdsThumbnail.context, color),
                    PorterDuff.Mode.SRC_OVER
                )
        }
    }

    /**
     * Null goes to the placeholder; otherwise the drawable is shown with the stored scale type.
     */
    fun setImage(image: Drawable?) {
        if (image == null)
            setEmptyImage(emptyImage)
        else {
            binding.imageView.setImageDrawable(image)
            setScaleType(scaleType)
        }
    }

    /**
     * Each call starts its own coroutine on the IO dispatcher, so the blocking network read stays
     * off the calling thread.
     */
    fun setImageUrl(url: String) {
        CoroutineScope(Dispatchers.IO).launch {
            var image: Bitmap? = null
            try {
                // use closes the stream after decoding; decodeStream gives null for data it cannot
                // decode, which the main-thread step treats like a failed download.
                image = URL(url).openStream().use {
                    BitmapFactory.decodeStream(it)
                }
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            // View changes run on the main dispatcher because Android views must be touched on the
            // UI thread.
            CoroutineScope(Dispatchers.Main).launch {
                if (image == null)
                    setEmptyImage(emptyImage)
                else {
                    binding.imageView.setImageBitmap(image)
                    setScaleType(scaleType)
                }

            }
        }
    }

    /**
     * The cast requires imageView to sit in a ConstraintLayout; dimensionRatio takes a
     * width:height string such as "16:9", and null means no ratio.
     */
    fun setRatio(ratio: String?) {
        (binding.imageView.layoutParams as ConstraintLayout.LayoutParams).run {
            this.dimensionRatio = ratio
        }
    }

    /**
     * Maps the widget's enum onto ImageView's scale types without updating the stored scaleType.
     */
    fun setScaleType(type: ImageScale) {
        binding.imageView.scaleType = when (type) {
            ImageScale.CENTER -> ImageView.ScaleType.CENTER
            ImageScale.CENTER_CROP -> ImageView.ScaleType.CENTER_CROP
        }
    }
}

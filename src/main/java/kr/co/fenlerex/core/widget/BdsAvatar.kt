/*
 * Avatar view that shows a circular image with an optional edit icon. On creation it reads an
 * initial drawable and an edit-icon visibility from XML attributes, shapes the image view, and
 * applies both. setImageUrl later downloads a bitmap off the main thread and posts it back, and
 * setImageDrawable substitutes the placeholder for null.
 */
package kr.co.fenlerex.core.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zenvarel.R
import app.ui.binding.DualImageBinding
import extension.setDelayedClickListener
import ui.factory.AvatarInflater
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import style.AvatarVisibility
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL

/**
 * 아바타 컴포넌트입니다.
 */
class BdsAvatar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    interface Listener

    val binding: DualImageBinding by lazy(AvatarInflater(context, this))

    var listener: Listener?
        get() = null
        set(value) {}

    private val placeholderDrawable = ContextCompat.getDrawable(
        context,
        R.drawable.ic_avatar_default_image
    )

    private var editVisibility: AvatarVisibility = AvatarVisibility.GONE

    private var imageDrawable: Drawable? = null

    init {
        context.obtainStyledAttributes(attrs, R.styleable.BdsAvatar).apply {
            try {
                imageDrawable = getDrawable(1)
                // A missing attribute yields 1, and an unknown value maps to VISIBLE, while an
                // exception thrown before this point leaves editVisibility at GONE.
                val visibilityRaw = getInt(0, 1)
                editVisibility = AvatarVisibility.values().firstOrNull {
                    it.value == visibilityRaw
                } ?: AvatarVisibility.VISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs even after an exception, so the TypedArray is recycled on every path.
                recycle()
            }
        }

        binding.leftImage.apply {
            // Together with the oval background, this clips the image to the background outline,
            // giving a round avatar.
            clipToOutline = true
            setBackgroundResource(R.drawable.oval_bds_avatar)
            scaleType = ImageView.ScaleType.CENTER_CROP
            val params = this.layoutParams
            // The square ratio applies only when the image sits in a ConstraintLayout; other
            // parents keep their own sizing.
            if (params is ConstraintLayout.LayoutParams) {
                params.dimensionRatio = "1:1"
            }
        }

        setImageDrawable(imageDrawable)
        setEditImageVisiblity(editVisibility)

        binding.ivEdit.setDelayedClickListener(AvatarListenerCallback(this))
    }

    fun setEditImageVisiblity(visibility: AvatarVisibility) {
        // Only VISIBLE shows the icon; every other value hides it with GONE, so it takes no space.
        binding.ivEdit.visibility = if (visibility == AvatarVisibility.VISIBLE) {View.VISIBLE} else {View.GONE}
    }

    /**
     * 이미지 URL을 설정하여 이미지를 보여줍니다. binding.leftImage 에 적용됩니다.
     * 이미지를 불러오지 못한 경우 placeholder 이미지를 적용합니다.
     */
    fun setImageUrl(url: String) {
        CoroutineScope(Dispatchers.IO).launch {

            var image: Bitmap? = null
            try {
                // A malformed URL or a read failure leaves image null, and decodeStream also
                // returns null for data it cannot decode.
                URL(url).openStream().use { `is` ->
                    image = BitmapFactory.decodeStream(`is`) // decodeStream(InputStream)
                }
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            // View changes are made back on the main dispatcher, and a null image falls back to
            // the placeholder.
            CoroutineScope(Dispatchers.Main).launch {
                if (image == null) {
                    setImageDrawable(placeholderDrawable)
                } else {
                    binding.leftImage.setImageBitmap(image)
                }
            }
        }
    }

    fun setImageDrawable(drawable: Drawable?) {
        if (drawable == null) {
            binding.leftImage.setImageDrawable(placeholderDrawable)
        } else {
            binding.leftImage.setImageDrawable(drawable)
        }
    }

}

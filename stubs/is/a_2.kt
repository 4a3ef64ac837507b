// Stand-in for StfalconImageViewer (shrunk to is.a_2 in the app; the library is served by no Maven
// registry here): a full-screen dialog that pages through the images, with the overlay views on
// top. a = the viewer's dialog holder: b = the dialog, d = whether it opens animated.
package `is`

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import com.github.chrisbanes.photoview.PhotoView
import com.stfalcon.imageviewer.common.pager.MultiTouchViewPager

class a_2(context: Context, data: ps.a_2<*>) {
    class Holder(@JvmField val b: Dialog) {
        @JvmField
        var d = false
    }

    @JvmField
    val a: Holder

    init {
        val pager = MultiTouchViewPager(context)
        pager.adapter = Pages(data)
        pager.currentItem = data.d
        val root = FrameLayout(context).apply {
            setBackgroundColor(Color.BLACK)
            addView(pager)
            data.e?.let { addView(it) }
            data.f?.let { addView(it) }
        }
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(root)
        a = Holder(dialog)
    }

    private class Pages<T>(private val data: ps.a_2<T>) : PagerAdapter() {
        override fun getCount() = data.images.size

        override fun isViewFromObject(view: View, item: Any) = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = PhotoView(container.context)
            data.imageLoader.loadImage(view, data.images[position])
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
        }
    }
}

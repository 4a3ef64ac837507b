package webview

import android.view.View
import com.zenvarel.R
import com.zenvarel.app.page.web_act.WebFragment

/** Shows the page's scroll-to-top button once the page is scrolled down, and hides it at the top. */
class WebScrollListener(private val fragment: WebFragment) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        fragment.view?.findViewById<View>(R.id.ibtnTopScroll)?.visibility =
            if (scrollY > 0) View.VISIBLE else View.GONE
    }
}

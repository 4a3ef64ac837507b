/*
 * Scroll listener that shows the line under the main title only while the scroll view is scrolled
 * away from its top.
 */
package app.password

import android.view.View
import com.zenvarel.app.page.config_frag.ProfileEditFragment

class TitleLineScrollListener(private val fragment: ProfileEditFragment) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View, x: Int, y: Int, oldX: Int, oldY: Int) {
        fragment.apply {
            // canScrollVertically(-1) is true while content remains above, so at the very top the
            // line is GONE.
            binding.viewMainTitleBottomLine.visibility = if (binding.scrollView.canScrollVertically(-1)) View.VISIBLE else View.GONE
        }
    }
}

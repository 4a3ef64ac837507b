/*
 * Scrolls the base fragment, then the current tracked fragment, to the top on each click.
 */
package app.review.adapter

import android.view.View
import app.base.BaseFragment
import app.base.BaseTrackedFragment

class ScrollTopClickListener(
    private val baseFragment: BaseFragment<*, *>,
    private val currentFragment: BaseTrackedFragment<*, *>,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        baseFragment.scrollTop()
        currentFragment.scrollTop()
    }
}

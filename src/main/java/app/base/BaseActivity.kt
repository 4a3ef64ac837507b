/*
 * Base activity that finds its navigation controller and current screen fragment through the
 * fragment host in the container view. That fragment gets first say on back presses, and every
 * plain startActivity goes through startActivityForResult.
 */
package app.base

import android.content.Intent
import android.view.LayoutInflater
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.zenvarel.R
import androidx.viewbinding.ViewBinding

abstract class BaseActivity<B : ViewBinding>(
    private val inflate: (LayoutInflater) -> B
) : AbsBaseActivity<B>(inflate) {
    companion object {
        private const val REQ_CODE_DEFAULT = 999
    }

    open val hostFragmentId = R.id.container

    override fun currentNavController(): NavController? {
        // Null when nothing is attached at hostFragmentId or the attached fragment is not a
        // NavHostFragment.
        val host = supportFragmentManager.findFragmentById(hostFragmentId) as? NavHostFragment ?: return null
        // Throws IllegalStateException before the host's onCreate()
        val navController = host.navController
        return navController
    }

    override fun onBackPressed() {
        val fragment = currentBaseFragment
        // Null != false is true, so with no fragment the default back handling runs; a fragment
        // returning false consumes the press.
        if (fragment?.onBackPressed() != false) {
            super.onBackPressed()
        }
    }

    override fun startActivity(intent: Intent) {
        // Each launch's result therefore reaches onActivityResult with REQ_CODE_DEFAULT.
        startActivityForResult(intent, REQ_CODE_DEFAULT)
    }

    override val currentBaseFragment: AbsBaseFragment<*, *>? get() {
        val fragmentContainer = supportFragmentManager.findFragmentById(R.id.container)
        val childManager = fragmentContainer?.childFragmentManager
        val primaryFragment = childManager?.primaryNavigationFragment
        return if (primaryFragment != null && primaryFragment is AbsBaseFragment<*, *>) {
            primaryFragment
        } else {
            null
        }
    }
}

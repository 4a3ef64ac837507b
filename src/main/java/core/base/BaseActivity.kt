/*
 * Provides an abstract activity base that inflates a view binding, pins the font scale, tracks one
 * dialog fragment and one progress dialog, and routes result-request launches through an injected
 * launcher registry. onCreate inflates the binding from the constructor lambda and registers a
 * not-exported receiver for "ACTIVITY_FINISH". onDestroy dismisses dialogs, unregisters that
 * receiver and removes this activity's launchers from the shared registry. Subclasses supply the
 * view model and current fragment and may override the empty navigation hooks.
 */
package core.base

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.CallSuper
import androidx.annotation.MainThread
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.viewpager2.ProgressDialogFragment
import com.zenvarel.R
import androidx.viewbinding.ViewBinding
import logging.Logger
import androidx.navigation.NavController
import navigation.FragmentRequest
import analytics.PageTrackerType
import org.koin.android.ext.android.inject

/**
 * 프로젝트 Base 액티비티
 * @description
 * ### 프로젝트 Base 액티비티
 */
abstract class BaseActivity<B : ViewBinding, VM : BaseViewModel>(
    private val inflate: (LayoutInflater) -> B,
) :
    AppCompatActivity() {

    /**
     * Assigned only in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: B
        private set

    /**
     * Holds the dialog last shown through showDialogFragment, so at most one is tracked; reset to
     * null after it is dismissed or fails to show.
     */
    private var mCurrentDialogFrag: DialogFragment? = null
    val baseApplication: BaseApplicationRef by inject()

    abstract val activityViewModel: VM
    private var progressDialog: DialogFragment? = null
    /**
     * A single instance is registered in onCreate and unregistered in onDestroy; the two calls
     * must stay paired.
     */
    private val exitBroadcastReceiver = ExitBroadcastReceiver()
    abstract val currentBaseFragment: BaseComposeFragment<*, *>?
    val registerForActivityResultHandler: ActivityLauncherRegistry by inject()


    // Ignore the system font scale
    override fun attachBaseContext(newBase: Context?) {
        // The incoming configuration is copied so that only fontScale differs from it.
        val configuration: Configuration? = newBase?.resources?.configuration
        val override =
            Configuration(configuration)
        override.fontScale = 1.0f
        // Runs before super.attachBaseContext, because ContextThemeWrapper accepts an override
        // only before its resources are created.
        applyOverrideConfiguration(override)
        super.attachBaseContext(newBase)
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView reads its root.
        binding = inflate.invoke(layoutInflater)
        setContentView(this.binding.root)
        registerReceiver()
    }

    @CallSuper
    override fun onDestroy() {
        // Passing true makes dialogs take the dismissAllowingStateLoss() branch instead of dismiss()
        // while the activity is destroyed.
        clearDialogFragment(true)
        unregisterReceiver()
        // Drop the launchers registered for this activity
        val iterator = registerForActivityResultHandler.launchers.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().activity == this) {
                iterator.remove()
            }
        }
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }


    @MainThread
    fun showDialogFragment(
        dialogFragment: DialogFragment,
        tag: String? = null,
    ) {
        // The previous dialog is dismissed before the new one is recorded, so two tracked dialogs
        // never overlap.
        clearDialogFragment()
        mCurrentDialogFrag = dialogFragment
        // A null or empty tag falls back to the dialog's class name, so each dialog class gets a
        // stable tag.
        val newTag: String = if (tag.isNullOrEmpty()) dialogFragment.javaClass.name else tag
        // An IllegalStateException is swallowed; the dialog is then no longer recorded in mCurrentDialogFrag.
        try {
            dialogFragment.show(this.supportFragmentManager, newTag)
        } catch (_: IllegalStateException) {
            mCurrentDialogFrag = null
        }
    }

    @CallSuper
    @MainThread
    private fun clearDialogFragment(destroy: Boolean = false) {
        // With no tracked dialog, every DialogFragment in supportFragmentManager is dismissed,
        // including ones not shown through showDialogFragment, such as the progress dialog.
        when {
            mCurrentDialogFrag != null -> {
                if (destroy) {
                    mCurrentDialogFrag?.dismissAllowingStateLoss()
                } else {
                    mCurrentDialogFrag?.dismiss()
                }
                mCurrentDialogFrag = null
            }
            else -> {
                this@BaseActivity.supportFragmentManager.fragments
                    .filterIsInstance<DialogFragment>().forEach {
                        if (destroy) {
                            it.dismissAllowingStateLoss()
                        } else {
                            it.dismiss()
                        }
                    }
            }
        }
    }

    open fun selectGNBTabAtPosition(tabIndex: Int, position: Int, callback: ((NavController) -> Unit)? = null) {}
    open fun setGnbVisible(visible: Boolean = true) {}
    open fun findNavController(): NavController? {
        return null
    }
    open fun visibleLoginPopup(visible: Boolean = true, pageTrackerType: PageTrackerType? = null) {}
    open fun visibleLoginPopup(
        fragment: BaseFragment<*, *>,
        visible: Boolean = true,
        pageTrackerType: PageTrackerType? = null,
    ) {}

    open fun clearStack() {

    }

    /**
     * Dismisses any earlier progress dialog first, so repeated calls leave one on screen; the
     * message reaches the dialog under the argument key "PROGRESS_MESSAGE".
     */
    open fun showProgress(message: String = getString(R.string.share_progress)) {
        progressDialog?.dismiss()
        this.progressDialog = ProgressDialogFragment().apply {
            arguments = Bundle().apply {
                putString("PROGRESS_MESSAGE", message)
            }
            // Non-cancelable, so back presses and outside taps leave it open until hideProgress
            // runs.
            isCancelable = false
            dialog?.setCancelable(false)
        }
        this.progressDialog?.let {
            this.supportFragmentManager?.apply {
                it.show(this, ProgressDialogFragment.Companion::class.java.name)
            }
        }
    }

    /**
     * Clearing the field makes a second hideProgress call do nothing.
     */
    open fun hideProgress() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    open fun pushFragment(request: FragmentRequest) {}

    // Request codes with a registered launcher do not reach the platform call
    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        // The lookup is keyed by both this activity and the request code, so launchers registered
        // by other activities are ignored.
        if (registerForActivityResultHandler.findLauncher(this, requestCode) != null) {
            Logger.d("startActivityForResult > registerForActivityResultHandler > $requestCode")
            registerForActivityResultHandler.findLauncher(this, requestCode)?.activityResultLauncher?.launch(intent)
        } else {
            Logger.d("startActivityForResult > $requestCode")
            super.startActivityForResult(intent, requestCode)
        }
    }

    private fun registerReceiver() {
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within the app.
        ContextCompat.registerReceiver(
            this,
            exitBroadcastReceiver,
            IntentFilter("ACTIVITY_FINISH"),
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )
    }

    private fun unregisterReceiver() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so this
        // must run once per registerReceiver.
        unregisterReceiver(exitBroadcastReceiver)
    }
}

package com.zenvarel.app.page

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.SparseArray
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import app.base.AbsBaseActivity
import app.dao.appPreferences
import app.event.NavigationEvent4
import app.login.AppLoginManager
import app.nav.NavItemSelectListener
import app.navigation.DeepLinkHandler
import app.navigation2.CoreNavHostFragment
import app.navigation2.NavSetupArgs
import app.navigation2.NavigationReselectListener
import app.navigation2.NavigationSetupState
import app.page.GnbMenu
import app.page.InstallStateListener
import app.page.MainActivityEffectCoroutine
import app.page.RequestAvailableReviewCount
import app.page.getAlarmNewCount
import app.snackbar.ShowMainActivityMessageAction
import app.ui.phonecertify.TwoButtonDialogView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.zenvarel.R
import com.zenvarel.databinding.ActivityMainBinding
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.android.ext.android.inject
import kotlin.jvm.internal.Ref

/**
 * The main screen: five bottom tabs (home, category, feed, bookmark, my page), each with its own
 * back stack in a CoreNavHostFragment, the snackbar host, the header counters and the in-app
 * update. Links saved by the launcher and the page to return to after login (lastBundle) are
 * handed to DeepLinkHandler.
 */
class MainActivity : AbsBaseActivity<ActivityMainBinding>(ActivityMainBinding::inflate) {

    private val deepLinkHandler: DeepLinkHandler by inject()

    private val appUpdateManager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(this) }

    private val installStateListener = InstallStateListener(this)

    private var appLoginManager: AppLoginManager? = null

    /** The bottom tab bar; BaseFragment hides it on screens that ask so. */
    val bottomNavigationView get() = binding.bottomNavigation

    /** The tabs' hosts; BaseFragment pads them above the bottom tab bar. */
    val container get() = binding.navHostContainer

    /** DummyActivity sends "af_deep_link" after saving a link while this activity runs. */
    private val deepLinkReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            routeSavedDeepLink()
        }
    }

    /** Restarts the app once a downloaded update is confirmed ("재실행"). */
    class UpdateListener(private val activity: MainActivity) : TwoButtonDialogView.TwoButtonListener {
        override fun onCancel() {}

        override fun onConfirm() {
            activity.appUpdateManager.completeUpdate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        appLoginManager = intent.getParcelableExtra("appLoginManager")
        super.onCreate(savedInstanceState)
        baseApplication.setCurrentActivity(this)
        setupBottomNavigation()

        lifecycleScope.launch {
            MainActivityEffectCoroutine(this@MainActivity).invokeSuspend()
        }
        activityViewModel.screenRefresh.observe(this) { isUpdate ->
            if (isUpdate == true) startAppUpdate()
        }
        ContextCompat.registerReceiver(
            this, deepLinkReceiver, IntentFilter("af_deep_link"), ContextCompat.RECEIVER_NOT_EXPORTED
        )
        appUpdateManager.registerListener(installStateListener)
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            activityViewModel.isUpdateNoticeVisible.value =
                info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
        }

        if (savedInstanceState == null) {
            // Back to the page the user was on before signing in.
            intent.getBundleExtra("lastBundle")?.let { lastBundle ->
                deepLinkHandler.sendGlobalEvent(
                    NavigationEvent4.LastTrackerEvent(appLoginManager?.trackerType, lastBundle)
                )
            }
            routeSavedDeepLink()
        }
    }

    override fun onResume() {
        super.onResume()
        val viewModel = activityViewModel
        viewModel.requestGetCartCount()
        if (!isGuest()) {
            viewModel.requestGetCouponsCount()
            viewModel.requestGetPoint()
            viewModel.getUsersSelfMeta()
            lifecycleScope.launch { getAlarmNewCount(viewModel) }
            lifecycleScope.launch { RequestAvailableReviewCount(viewModel)() }
        }
    }

    override fun onDestroy() {
        unregisterReceiver(deepLinkReceiver)
        appUpdateManager.unregisterListener(installStateListener)
        if (baseApplication.currentActivity === this) {
            baseApplication.setCurrentActivity(null)
        }
        super.onDestroy()
    }

    /** The one-tap requests (NoScreenRequestActivity: stores 1677, point 1678, coupons 1679) end with their message. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode in 1677..1679) data?.getStringExtra("message")?.let { ShowMainActivityMessageAction(this, it)() }
    }

    /** Back asks the shown page first, as BaseActivity does (BaseFragment.onBackPressed): false keeps it, as for its result or its leave dialog. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (currentBaseFragment?.onBackPressed() != false) super.onBackPressed()
    }

    override fun currentNavController(): NavController? = currentCoreNavHostFragment?.value?.navController()

    override fun switchGnbTab(gnbMenu: GnbMenu): Boolean {
        binding.bottomNavigation.selectedItemId = when (gnbMenu) {
            GnbMenu.HOME -> R.id.gnbHomeFragment
            GnbMenu.CATEGORY -> R.id.gnbCategoryFragment
            GnbMenu.TIP -> R.id.gnbTipFragment
            GnbMenu.BOOK_MARK -> R.id.gnbBookmarkFragment
            GnbMenu.MY_PAGE -> R.id.gnbMyFragment
        }
        return true
    }

    fun onUpdateDownloading() {
        Logger.d("in-app update downloading")
    }

    /** Opens the flexible in-app update when Play has one, else the store page. */
    private fun startAppUpdate() {
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { info ->
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                ) {
                    appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, this, REQUEST_APP_UPDATE)
                } else {
                    openStorePage()
                }
            }
            .addOnFailureListener { openStorePage() }
    }

    private fun openStorePage() {
        startActivity(
            Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=$packageName"))
        )
    }

    /** A link DummyActivity saved is routed once and then forgotten. */
    private fun routeSavedDeepLink() {
        val preferences = dataManager.appPreferences()
        val link = preferences.deepLink ?: return
        preferences.saveDeepLink(null)
        deepLinkHandler.sendGlobalEvent(NavigationEvent4.DeepLinkEvent(link))
    }

    /**
     * One CoreNavHostFragment per tab, tagged "bottomNavigation#N" and kept attached only while its
     * tab is shown; the first tab's host stays at the bottom of the back stack. NavItemSelectListener
     * switches hosts, NavigationReselectListener selects the first tab again when the back stack
     * returns to it.
     */
    private fun setupBottomNavigation() {
        val bottomNavigation = binding.bottomNavigation
        val fragmentManager = supportFragmentManager
        val graphIdToTagMap = SparseArray<String>()
        val selectedNavHost = MutableLiveData<CoreNavHostFragment>()
        var firstFragmentGraphId = 0

        TABS.forEachIndexed { index, (tabId, rootId) ->
            val fragmentTag = "bottomNavigation#$index"
            val navHost = fragmentManager.findFragmentByTag(fragmentTag) as CoreNavHostFragment?
                ?: CoreNavHostFragment.create(tabId, rootId).also {
                    fragmentManager.beginTransaction()
                        .add(R.id.nav_host_container, it, fragmentTag)
                        .commitNow()
                }
            if (index == 0) firstFragmentGraphId = tabId
            graphIdToTagMap.put(tabId, fragmentTag)
            if (bottomNavigation.selectedItemId == tabId) {
                selectedNavHost.value = navHost
                fragmentManager.beginTransaction()
                    .attach(navHost)
                    .apply { if (index == 0) setPrimaryNavigationFragment(navHost) }
                    .commitNow()
            } else {
                fragmentManager.beginTransaction().detach(navHost).commitNow()
            }
        }

        val selectedItemTag = Ref.ObjectRef<String>().apply {
            element = graphIdToTagMap[bottomNavigation.selectedItemId]
        }
        val firstFragmentTag = graphIdToTagMap[firstFragmentGraphId]
        val isOnFirstFragment = Ref.BooleanRef().apply { element = selectedItemTag.element == firstFragmentTag }

        bottomNavigation.selectListener = NavigationSetupState(
            fragmentManager, graphIdToTagMap, selectedItemTag, bottomNavigation,
            firstFragmentTag, isOnFirstFragment, selectedNavHost
        )
        bottomNavigation.reselectListener = NavSetupArgs(graphIdToTagMap, fragmentManager, bottomNavigation)
        (bottomNavigation.menu as MenuBuilder).setCallback(NavItemSelectListener(bottomNavigation))
        fragmentManager.addOnBackStackChangedListener(
            NavigationReselectListener(
                isOnFirstFragment, fragmentManager, firstFragmentTag, bottomNavigation,
                Ref.IntRef().apply { element = firstFragmentGraphId }, selectedNavHost
            )
        )
        currentCoreNavHostFragment = selectedNavHost
    }

    companion object {
        private const val REQUEST_APP_UPDATE = 1236

        /** Menu id of each tab and the root screen of its graph, in menu order. */
        private val TABS = listOf(
            R.id.gnbHomeFragment to R.id.homeFragment,
            R.id.gnbCategoryFragment to R.id.mainCategoryFragment,
            R.id.gnbTipFragment to R.id.mainFeedFragment,
            R.id.gnbBookmarkFragment to R.id.mainBookmarkFragment,
            R.id.gnbMyFragment to R.id.myPageFragment,
        )
    }
}

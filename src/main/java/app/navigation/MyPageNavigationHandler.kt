/*
 * Turns my-page events into navigation from MainActivity. Two events start WebActivity from
 * intents built by its factory and need no current fragment. Every other branch returns quietly
 * when there is no current base fragment, and otherwise pushes a destination onto it. Several
 * events each pass their own integer to MyPageWebFragment's page route factory and others use a
 * global action id. The two order events build an authorization URL and hand it to the web
 * fragment in a bundle.
 */
package app.navigation

import android.content.Intent
import app.base.PopupTransitionConfig
import app.bundle.BundleBuilder
import app.event.PageEvent
import app.network.api.ApiClients
import com.zenvarel.R
import com.zenvarel.RootApplication
import com.zenvarel.app.page.MainActivity
import com.zenvarel.app.page.cart_frag.CartListFragment
import com.zenvarel.app.page.config_frag.config.ConfigListFragment
import com.zenvarel.app.page.main_my_page_frag.MyPageWebFragment
import com.zenvarel.app.page.web_act.WebActivity
import java.util.Locale

class MyPageNavigationHandler(application: RootApplication) : AbsGlobalEventHandler<PageEvent>(application) {
    override fun onGlobalEvent(
        activity: MainActivity,
        event: PageEvent
    ) {
        when (event) {
            is PageEvent.EmptyEventA -> {
                // The activity, not a fragment, starts this intent, so it works even while no base
                // fragment is showing.
                val intent: Intent = WebActivity.intentFactory.newIntent(activity)
                activity.startActivity(intent)
            }
            is PageEvent.GoToCartEvent -> {
                val currentFragment = activity.currentBaseFragment ?: return
                currentFragment.pushFragment(
                    CartListFragment.CartNavigation.toCartList()
                )
            }
            is PageEvent.EmptyEventC -> { // config_frag list
                val currentFragment = activity.currentBaseFragment ?: return
                // The config list destination comes from ConfigListFragment's own action factory
                // rather than from a raw action id.
                currentFragment.pushFragment(ConfigListFragment.NavActions.toConfigListAction())
            }
            is PageEvent.EmptyEventM -> { // unregister
                val currentFragment = activity.currentBaseFragment ?: return
                // The destination is chosen only by its global action id, and no arguments are
                // bundled.
                currentFragment.pushFragment(PopupTransitionConfig(R.id.action_global_unregisterFragment))
            }
            is PageEvent.EmptyEventD -> {
                val currentFragment = activity.currentBaseFragment ?: return
                // These page-route branches differ only in the integer handed to createPageRoute,
                // and no two branches share the same integer.
                currentFragment.pushFragment(MyPageWebFragment.argsFactory.createPageRoute(3))
            }
            is PageEvent.EmptyEventF -> {
                val currentFragment = activity.currentBaseFragment ?: return
                currentFragment.pushFragment(MyPageWebFragment.argsFactory.createPageRoute(9))

            }
            is PageEvent.EmptyEventG -> {
                val currentFragment = activity.currentBaseFragment ?: return
                currentFragment.pushFragment(MyPageWebFragment.argsFactory.createPageRoute(8))

            }
            is PageEvent.EmptyEventH -> {
                val currentFragment = activity.currentBaseFragment ?: return
                currentFragment.pushFragment(MyPageWebFragment.argsFactory.createPageRoute(4))

            }
            is PageEvent.EmptyEventJ -> {
                val currentFragment = activity.currentBaseFragment ?: return
                currentFragment.pushFragment(MyPageWebFragment.argsFactory.createPageRoute(2))
            }
            is PageEvent.EmptyEventL -> { // qa_list, action_global_MyQAListFragment
                val currentFragment = activity.currentBaseFragment ?: return
                // The QA list is opened by a global action id with no arguments, like the
                // unregister branch.
                currentFragment.pushFragment(PopupTransitionConfig(R.id.action_global_MyQAListFragment))
            }
            is PageEvent.EmptyEventE -> {
                val currentFragment = activity.currentBaseFragment ?: return
                currentFragment.pushFragment(MyPageWebFragment.argsFactory.createPageRoute(1))
            }
            is PageEvent.EmptyEventN -> {
                val currentFragment = activity.currentBaseFragment ?: return
                currentFragment.pushFragment(MyPageWebFragment.argsFactory.createPageRoute(7))
            }
            is PageEvent.GoToOrderStateEvent -> {
                val currentFragment = activity.currentBaseFragment ?: return
                // With no access token the URL stays null, yet the web fragment is still pushed,
                // with a null URL in its bundle.
                val accessToken = activity.dataManager.repository.accessToken
                val webUri = if (accessToken != null) {
                    // Example: a page name path of Orders and a status group S give a redirect of
                    // /mypage/orders?status-group=S. Lowercasing uses the root locale, so the path
                    // does not change with the device language.
                    val path = event.pageName.path.lowercase(Locale.ROOT)
                    "https://member.mallapp.example/authorization?accessToken=" + accessToken +
                        "&service=mallapp&deviceType=aos&deviceOs=android&redirect=/mypage/" +
                        path + "?status-group=" + event.statusGroup
                } else {
                    null
                }
                val bundle = BundleBuilder().apply {
                    // serverUrl is applied only to a non-null URL; otherwise null is stored under
                    // the URL key.
                    this.bundle.putString("URL", webUri?.let(ApiClients::serverUrl))
                }
                currentFragment.pushFragment(
                    PopupTransitionConfig(
                        R.id.action_global_myWebFragment,
                        bundle
                    )
                )
            }
            is PageEvent.GotoOrderDetailEvent -> {
                val currentFragment = activity.currentBaseFragment ?: return
                val accessToken = activity.dataManager.repository.accessToken
                val webUri = if (accessToken != null) {
                    // The constant lowercases to orders, so the redirect is /mypage/orders/
                    // followed by the checkout id, with isfromApp taken from the event.
                    val path = "ORDERS".lowercase(Locale.ROOT)
                    "https://member.mallapp.example/authorization?accessToken=" + accessToken +
                        "&service=mallapp&deviceType=aos&deviceOs=android&isfromApp=" + event.isFromApp +
                        "&redirect=/mypage/" + path + "/" + event.checkoutId
                } else {
                    null
                }
                val bundle = BundleBuilder().apply {
                    this.bundle.putString("URL", webUri?.let(ApiClients::serverUrl))
                }
                currentFragment.pushFragment(
                    PopupTransitionConfig(
                        R.id.action_global_myWebFragment,
                        bundle
                    )
                )
            }
            is PageEvent.EmptyEventP -> {
                val currentFragment = activity.currentBaseFragment ?: return
                currentFragment.pushFragment(MyPageWebFragment.argsFactory.createPageRoute(6))
            }
            is PageEvent.EmptyEventK -> {
                // Like the first branch, this starts an activity directly and does not look for a
                // current fragment.
                val intent: Intent= WebActivity.intentFactory.newPageIntent(activity)
                activity.startActivity(intent)
            }
        }
    }
}

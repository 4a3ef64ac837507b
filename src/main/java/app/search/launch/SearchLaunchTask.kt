package app.search.launch

import core.base.BaseActivity
import analytics.PageTrackerType as TrackerType
import com.zenvarel.app.page.main_search_frag.compose.result.SearchResultFragment

// kind 0 hands the work to the executor; any other kind opens the search result screen
class SearchLaunchTask(
    val receiver: Any,
    val payload: Any,
    val extra: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // The casts throw ClassCastException when receiver, payload or extra do not have
                // the types this kind expects.
                val helper = receiver as ExecutorHolder
                val work = payload as Runnable
                val callback = extra as CallbackRegistry.Callback
                helper.executor.execute(androidx.fragment.app.h_2(work, 3, callback))
            }

            else -> {
                // Every kind other than 0, negatives included, takes this branch.
                val activity = receiver as BaseActivity
                val query = payload as String
                val extras = extra as TrackerType
                activity.pushFragment(
                    SearchResultFragment.newInstance(query, extras, null)
                )
            }
        }
    }

}

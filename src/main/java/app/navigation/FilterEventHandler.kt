/*
 * Reacts to filter events by opening the matching filter dialog over the activity's current base
 * fragment and routing its result back to the listener carried by the event. Each branch does
 * nothing when there is no current fragment or when the fragment's BaseViewModel reports loading,
 * and otherwise closes the keyboard first. The default and review branches build the dialog's
 * arguments, show it under a request key and register the listener under that same key. The order
 * branch instead hands the event's filter and listener to the order dialog's own show helper. The
 * default branch also refuses to open a second copy while one is still attached.
 */
package app.navigation

import android.os.Bundle
import app.converter.DataModelConverter
import app.event.FilterEvent
import app.filter.dialog.BottomFilterDialogFragment
import app.mvi.BaseViewModel
import reviewfilter.ReviewFilterBottomDialogFragment
import com.airbnb.epoxy.m0_2
import com.zenvarel.RootApplication
import com.zenvarel.app.dialog.filter.OrderFilterDialogFragment
import com.zenvarel.app.page.MainActivity

class FilterEventHandler(application: RootApplication) :
    AbsGlobalEventHandler<FilterEvent>(application) {

    override fun onGlobalEvent(activity: MainActivity, event: FilterEvent) {
        when (event) {
            is FilterEvent.GoToDefaultFilterEvent -> {
                // A null current fragment skips the event. Inside this inline run, every bare
                // return leaves onGlobalEvent itself, not just the block.
                activity.currentBaseFragment?.run {
                    // 중복 요청 방어

                    val requestKey = "d"

                    // The dialog is shown below with the tag "d", so finding a fragment with that
                    // tag means one is already open, and a repeated request is ignored.
                    if (childFragmentManager.findFragmentByTag(requestKey) != null) {
                        return
                    }

                    // Without a default filter listener there is nothing to report results to, so
                    // the event is dropped before any UI work.
                    val (listener, searchQuery, productFilter) =
                        event.run {
                            Triple(
                                defaultFilterListener ?: return,
                                searchQuery,
                                productFilter
                            )
                        }

                    // Only a value of exactly true blocks; false or a still-null loading value
                    // lets the dialog open. The cast throws if the view model is not a
                    // BaseViewModel.
                    if ((viewModel as BaseViewModel).loadingState.value == true) {
                        return
                    }

                    activity.closeKeyboard()

                    // The wrapper passes on only bundles whose isResult flag is true; other
                    // bundles posted under this key never reach the listener.
                    val resultListener = ResultBundleListener(listener)

                    val fragment = BottomFilterDialogFragment()
                    val argument = Bundle().apply {
                        putString("requestKey", requestKey)
                        putString("searchQuery", searchQuery)
                        putBoolean("isFullHeight", false)
                        putParcelable("productFilter", DataModelConverter().convert(productFilter))
                    }
                    // Arguments are set before show, so the dialog can read them when it is
                    // created.
                    fragment.arguments = argument
                    fragment.show(childFragmentManager, requestKey)

                    // Uses childFragmentManager and the same request key the dialog was shown
                    // with.
                    m0_2.W(childFragmentManager, requestKey, this, resultListener)
                }
            }

            is FilterEvent.GoToOrderFilterEvent -> {
                activity.currentBaseFragment?.run {
                    if ((viewModel as BaseViewModel).loadingState.value == true) {
                        return
                    }
                    activity.closeKeyboard()

                    OrderFilterDialogFragment.show(
                        this,
                        event.productFilter,
                        event.orderFilterListener
                    )
                }
            }

            is FilterEvent.GoToReviewFilterEvent -> {
                activity.currentBaseFragment?.run {

                    if ((viewModel as BaseViewModel).loadingState.value == true) {
                        return
                    }

                    activity.closeKeyboard()

                    val (productId, listener) =
                        event.run {
                            productId to reviewFilterListener
                        }

                    // The key comes from m0_2.V rather than the fixed tag, and the dialog goes on
                    // parentFragmentManager, so this branch has no duplicate check like the
                    // default filter's.
                    val requestKey = m0_2.V(this)
                    val fragment = ReviewFilterBottomDialogFragment()
                    val converter = DataModelConverter()
                    val reviewCategoryFilterTypeItem = event.reviewCategoryFilterTypeItem
                    val argument = Bundle().apply {
                        putString("requestKey", requestKey)
                        putBoolean("isFullHeight", true)
                        putString("productId", productId)
                        // A null category item is stored as a null parcelable instead of being
                        // converted.
                        putParcelable(
                            "reviewCategoryFilterTypeItem",
                            if (reviewCategoryFilterTypeItem != null) converter.convert(reviewCategoryFilterTypeItem) else null
                        )
                    }
                    fragment.arguments = argument
                    fragment.show(parentFragmentManager, requestKey)
                    m0_2.W(parentFragmentManager, requestKey, this, listener)
                }
            }
        }
    }
}

/*
 * Returns the host's parent fragment's view model on each call, throwing if there is no parent
 * fragment or it is not an AbsBaseFragment.
 */
package app.base

import app.mvi.BaseViewModel as AbsBaseViewModel

class ParentViewModelGetter(
    private val host: BaseTrackedFragment<*, *>
) : () -> AbsBaseViewModel {
    override fun invoke(): AbsBaseViewModel {
        val parentFragment = host.requireParentFragment() as AbsBaseFragment<*, *>
        return parentFragment.viewModel as AbsBaseViewModel
    }
}

package app.base

/**
 * The app's common fragment under the name the activity, the web fragment and the parent view-model
 * lookup use for it.
 */
typealias AbsBaseFragment<B, VM> = BaseFragment<B, VM>

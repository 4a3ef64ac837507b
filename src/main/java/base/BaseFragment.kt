package base

/** The app's common fragment under the name the screens of this package tree import. */
typealias BaseFragment<B, VM> = app.base.BaseFragment<B, VM>

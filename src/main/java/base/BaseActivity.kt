package base

/** The app's common activity under the name the screens of this package tree import. */
typealias BaseActivity<B> = app.base.BaseActivity<B>

package app.bridge2

import app.base.BaseFragment

/** The fragment a compose screen opens its view dialogs (bottom sheets) from. */
class DialogNavigator(val fragment: BaseFragment<*, *>)

package mvi

import core.base.UiEvent

/** The view model a screen shows (core.base.BaseMviViewModel), under the name the coupon box imports. */
typealias BaseViewModel = core.base.BaseMviViewModel

/** A pager screen's view model: it is told the selected page (core.base.Presenter). */
typealias PagerViewModel = core.base.Presenter

/** The events every compose view model turns into common effects (a toast). */
object CommonEvents {
    object Toast {
        typealias Message = UiEvent.ToastEvent.ToastMessage
    }
}

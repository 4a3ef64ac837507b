package state

import core.base.ObservableState2
import core.base.ViewState

/**
 * The settings screen's switches, read from the push preferences when the screen opens and
 * updated from each users/push answer. socialLoginType is true for a member who signed in with
 * the app's own account (sns_login_type 0).
 */
class ConfigListState(
    val socialLoginType: ObservableState2<Boolean>,
    val marketingPush: ObservableState2<Boolean>,
    val appPush: ObservableState2<Boolean>,
    val smsPush: ObservableState2<Boolean>,
    val emailPush: ObservableState2<Boolean>,
    val nightPush: ObservableState2<Boolean>,
) : ViewState

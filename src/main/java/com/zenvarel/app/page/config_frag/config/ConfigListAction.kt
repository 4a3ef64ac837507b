package com.zenvarel.app.page.config_frag.config

import core.base.ViewEvent

/**
 * Sealed at every level, so a when over these actions can be exhaustive without an else branch.
 */
sealed class ConfigListAction : ViewEvent {
    sealed class PushAction : ConfigListAction() {
        sealed class PostPushBase : PushAction() {
            /**
             * Both types travel together because the post needs the push type and the toast needs
             * the alarm type.
             */
            data class PostPush(
                val alarmType: ConfigListViewModel.AlarmType,
                val pushType: ConfigListViewModel.PushType
            ) : PostPushBase()
        }

        sealed class SimpleAction : PushAction() {
            /**
             * Stateless singletons with no payload.
             */
            object Refresh : SimpleAction()
            object Retry : SimpleAction()
            object Confirm : SimpleAction()
            object Cancel : SimpleAction()
            object Close : SimpleAction()
        }

        sealed class OptionAction : PushAction() {
            object Enable : OptionAction()
            object Disable : OptionAction()
            object Select : OptionAction()
            object Clear : OptionAction()
        }
    }
}

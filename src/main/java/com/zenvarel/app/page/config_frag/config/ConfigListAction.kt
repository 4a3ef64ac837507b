/*
 * Sealed event hierarchy for the settings list, grouping push events into one branch that carries
 * data and two branches of singletons with no payload. Because every level is sealed, a when over
 * any branch can be exhaustive.
 */
package com.zenvarel.app.page.config_frag.config

import core.base.ViewEvent

sealed class ConfigListAction : ViewEvent {
    sealed class PushAction : ConfigListAction() {
        sealed class PostPushBase : PushAction() {
            /**
             * This is the only event in the hierarchy with a payload, and it pairs an AlarmType
             * with a PushType.
             */
            data class PostPushAction(
                val alarmType: ConfigListViewModel.AlarmType,
                val pushType: ConfigListViewModel.PushType
            ) : PostPushBase()
        }

        sealed class SimpleAction : PushAction() {
            /**
             * Stateless singletons with no payload: the menu rows of the settings list.
             */
            object SnsLinkMenu : SimpleAction()
            object PolicyMenu : SimpleAction()
            object AgreementMenu : SimpleAction()
            object QuestionAndReportMenu : SimpleAction()
            object LogoutMenu : SimpleAction()
        }

        sealed class OptionAction : PushAction() {
            object EventAndMarketingToggle : OptionAction()
            object AppPushMarketingToggle : OptionAction()
            object SmsNotificationToggle : OptionAction()
            object EmailNotificationToggle : OptionAction()
        }
    }
}

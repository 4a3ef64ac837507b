package com.zenvarel.app.base.tracker

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import com.braze.models.inappmessage.IInAppMessage
import com.braze.models.inappmessage.IInAppMessageWithImage
import com.braze.ui.inappmessage.IInAppMessageViewFactory
import com.zenvarel.R

/**
 * Shows every Braze in-app message in the app's own BrazeInAppMessageView: its text, its image
 * when it has one, and a close button.
 */
class BrazeInAppMessageViewFactory : IInAppMessageViewFactory {
    override fun createInAppMessageView(activity: Activity, inAppMessage: IInAppMessage): View {
        val view = LayoutInflater.from(activity).inflate(R.layout.view_braze_in_app_message, null) as BrazeInAppMessageView
        view.setMessage(inAppMessage.message.orEmpty())
        val imageUrl = (inAppMessage as? IInAppMessageWithImage)?.remoteImageUrl
        if (imageUrl.isNullOrEmpty()) view.hideImage() else view.setImage(imageUrl)
        view.initCloseButton()
        return view
    }
}

package com.zenvarel.app.page.config_frag

import app.dialog.twobutton.TwoButtonDialogFragment

/**
 * The member-info screen's dialog texts (title, message, sub message, positive and negative
 * button) as the two-button dialog's data model.
 */
@Suppress("FunctionName")
fun TwoButtonDialogFragment.Launcher.DataModel(
    title: String? = null,
    message: String? = null,
    subMessage: String? = null,
    positiveText: String,
    negativeText: String? = null,
) = TwoButtonDialogFragment.DataModel(
    titleText = title,
    contentText = message,
    contentSubText = subMessage,
    confirmText = positiveText,
    cancelText = negativeText,
    isCancel = negativeText != null,
)

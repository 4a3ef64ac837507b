package com.zenvarel.app.page.store_detail_frag.info

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.dialog.twobutton.TwoButtonDialogFragment
import seller.SellerEntity

/** The seller's KakaoTalk ID. */
val SellerEntity.kakaoTalkId: String? get() = kakao_talk_id

/** The info page shows the seller it was opened with: nothing is left to load. */
internal val StoreInfoScreen.isLoaded: State<Boolean> get() = mutableStateOf(true)

/** A two-button dialog's text: title, message and its second line, the confirm and cancel labels. */
fun TwoButtonDialogFragment.Launcher.DataModel(
    title: String?,
    message: String?,
    subMessage: String?,
    buttonOnTxt: String,
    buttonOffTxt: String?,
) = TwoButtonDialogFragment.DataModel(
    titleText = title,
    contentText = message,
    contentSubText = subMessage,
    confirmText = buttonOnTxt,
    cancelText = buttonOffTxt,
)

/*
 * Click handler whose mode selects the action. Mode 0 clears a TextClearDelegate's text and
 * refreshes its icon. Any other mode shares the InvitationFragment's referral data as a Kakao feed
 * template through ShareClient, and InvitationShareHandler receives the result.
 */
package app.startup

import android.view.View
import app.common.ui.InvitationShareHandler
import app.common.ui.ReferralHelper
import com.kakao.sdk.share.ShareClient
import com.kakao.sdk.template.model.Button
import com.kakao.sdk.template.model.Content
import com.kakao.sdk.template.model.FeedTemplate
import com.kakao.sdk.template.model.Link
import com.zenvarel.app.page.main_my_page_frag.InvitationFragment

class ViewClickListener(val mode: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view : View) {
          when (mode) {
              0 -> {
                  val viewModel = target as TextClearDelegate
                  val searchWord = viewModel.editText
                  // When editText is null nothing happens, not even an icon refresh.
                  searchWord?.let {
                      it.text?.clear()
                      viewModel.refreshIconState()
                  }
              }
              else -> {
                  val instance = target as InvitationFragment
                  val data = instance.recommendData
                  // With no recommendation data there is nothing to share. Null text, code or
                  // image fields become empty strings instead.
                  if (data == null) return
                  val title = data.data.text ?: ""
                  val referralCode = data.data.recommendCode ?: ""
                  val imageUrl = data.data.imageUrl ?: ""
                  val content = Content(
                      title = title,
                      imageUrl = imageUrl,
                      link = Link(ReferralHelper.buildReferralLink(referralCode)),
                  )
                  // The same referral link, built from the code, is passed as both URLs of the
                  // button's link, while the content link gets it as its only URL.
                  val buttons = Button(
                      title = "예시몰 시작하기",
                      link = Link(ReferralHelper.buildReferralLink(referralCode), ReferralHelper.buildReferralLink(referralCode))
                  )
                  val template = FeedTemplate(
                      content = content,
                      buttons = listOf(buttons)
                  )
                  // 카카오템플릿
                  val context = instance.context ?: return
                  ShareClient.instance.shareDefault(context, template, InvitationShareHandler(instance, template, context))
              }
        }
    }
}

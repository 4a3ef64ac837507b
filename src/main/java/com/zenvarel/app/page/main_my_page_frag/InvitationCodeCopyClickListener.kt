/*
 * Click listener that copies the invitation fragment's recommend code to the clipboard and then
 * shows a confirmation message.
 */
package com.zenvarel.app.page.main_my_page_frag

import android.content.ClipData
import android.content.Context
import android.content.ClipboardManager
import android.view.View
import app.snackbar.showFragmentMessage

internal class InvitationCodeCopyClickListener(private val fragment: InvitationFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val invitationFragment = this.fragment

        val clipboard = invitationFragment.activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // Null when recommend data has not loaded; the clip is still set and the message still
        // shown.
        val recommendCode = invitationFragment.recommendData?.data?.recommendCode

        clipboard.setPrimaryClip(ClipData.newPlainText("추천인 코드", recommendCode))

        invitationFragment.showFragmentMessage("추천인 코드가 복사되었어요.")
    }
}

// Stand-in for Naver Login's DownloadBanner view (com.navercorp.nid:oauth, served by no Maven
// registry here): the banner that asks the user to install the Naver app. a() (its shrunk name
// for the download action) opens the app's store page.
package com.navercorp.nid.oauth.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.widget.LinearLayout

class DownloadBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun a() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$NAVER_APP_PACKAGE"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            visibility = GONE
        }
    }

    private companion object {
        const val NAVER_APP_PACKAGE = "com.nhn.android.search"
    }
}

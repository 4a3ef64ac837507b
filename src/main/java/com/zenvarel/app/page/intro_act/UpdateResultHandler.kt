/*
 * Handles the update dialog's result: confirmation opens the store listing for this package and
 * finishes the activity; any other answer calls RootApplication.selfStop2().
 */
package com.zenvarel.app.page.intro_act

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.zenvarel.RootApplication

class UpdateResultHandler(private val fragment: IntroFragment) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        if (bundle.getBoolean("isResult", false)) {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("market://details?id=com.zenvarel")
            }
            // startActivity throws ActivityNotFoundException if no app handles the market URI.
            fragment.activity?.startActivity(intent)
            fragment.activity?.finish()
        } else {
            fragment.baseApplication as RootApplication
            RootApplication.selfStop2()
        }
    }
}

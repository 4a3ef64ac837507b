/*
 * Handles a phone-change result. A true "isResult" copies form values into the fragment's profile
 * data and opens the web page built with argument 3; otherwise the activity goes back.
 */
package com.zenvarel.app.page.config_frag

import android.os.Bundle
import com.zenvarel.app.page.main_my_page_frag.MyPageWebFragment

class ProfileEditPhoneResultLambda(private val fragment: ProfileEditFragment) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        if (bundle.getBoolean("isResult", false)) {
            // profileData must already be loaded here, because the !! throws on null.
            fragment.profileData!!.data.birthDate = fragment.binding.nameText.text.toString()
            fragment.profileData!!.data.mobile = fragment.binding.phoneView.phoneNumber

            fragment.pushFragment(MyPageWebFragment.createNavigation(3))
        } else {
            fragment.activity?.onBackPressed()
        }
    }
}

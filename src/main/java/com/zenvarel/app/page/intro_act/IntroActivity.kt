/*
 * Sets up the intro screen activity by taking a login manager and a saved bundle from its
 * launching intent, falling back to a new AppLoginManager with stateFlag 1 when none was passed.
 */
package com.zenvarel.app.page.intro_act

import android.os.Bundle
import app.base.BaseActivity
import com.zenvarel.databinding.ActivityIntroBinding
import app.login.AppLoginManager

class IntroActivity : BaseActivity<ActivityIntroBinding>(
    IntroActivityInflater
) {

    var appLoginManager: AppLoginManager? = null
    var lastBundle: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        this.appLoginManager = intent.getParcelableExtra("appLoginManager")
        this.lastBundle = intent.getBundleExtra("lastBundle")
        if(appLoginManager == null){
            appLoginManager = AppLoginManager(
                stateFlag = 1
            )
        }
        // Called after the fields are set, so they are already filled when the base class's
        // onCreate runs.
        super.onCreate(savedInstanceState)
    }


    companion object {
        const val DEFAULT_STATE = 0x00

    }
}

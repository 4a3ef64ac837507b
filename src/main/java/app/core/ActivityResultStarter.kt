package app.core

import android.content.Intent
import app.base.AbsBaseActivity
import core.base.BaseApplicationRef
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Starts [intent] from the fragment on screen, so that fragment's onActivityResult gets the result
 * of [requestCode] (as the app's handlers do for their own results).
 */
fun KoinComponent.startActivityForResult(intent: Intent, requestCode: Int) {
    (get<BaseApplicationRef>().currentActivity as? AbsBaseActivity<*>)?.currentBaseFragment
        ?.startActivityForResult(intent, requestCode)
}

/*
 * Handles a result Bundle for an IntroFragment. When "isResult" is true, it waits five seconds on
 * the main thread and then runs a DelayedActionHandler for the fragment. Otherwise it calls
 * RootApplication.selfStop2().
 */
package com.zenvarel.app.page.intro_act

import android.os.Bundle
import com.zenvarel.RootApplication
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

class IntroResultAction(private val fragment: IntroFragment) : (Bundle) -> Unit {
    override fun invoke(result: Bundle) {
        val isResult = result.getBoolean("isResult", false)
        if (isResult) {
            Observable.timer(5_000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(DelayedActionHandler(fragment = fragment)::invoke)
        } else {
            fragment.baseApplication as RootApplication
            RootApplication.selfStop2()
        }
    }
}

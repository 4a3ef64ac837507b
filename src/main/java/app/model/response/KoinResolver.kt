package app.model.response

import account.AccountManager
import kotlin.jvm.internal.Lambda

class KoinResolver(val component: k00.a_2) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        val source = component
        // k00.b_2 components resolve AccountManager through c(); others go through getKoin().a.b.
        return (if (source is k00.b_2) {
            source.c()
        } else {
            source.getKoin().a.b
        }).a(null, AccountManager::class, null)
    }
}

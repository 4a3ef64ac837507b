package app.model.response

import account.AccountManager

/**
 * The lookup always passes AccountManager::class whatever T is, and the cast to T is unchecked.
 */
class KoinServiceProvider<out T>(private val component: k00.a_2) : () -> T {
    // Resolves from the component's own scope when it has one, otherwise from the root scope.
    override operator fun invoke(): T {
        return (if (component is k00.b_2) component.c() else component.getKoin().a.b)
            .a(null, AccountManager::class, null) as T
    }
}

/*
 * Resolves the today tab's view model from Koin through the given component, serving as a lazy
 * initializer.
 */
package home

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class KoinViewModelProvider(private val koinScope: KoinComponent) : () -> HomeTodayViewModel {

    override fun invoke(): HomeTodayViewModel {
        return koinScope.get<HomeTodayViewModel>()
    }
}

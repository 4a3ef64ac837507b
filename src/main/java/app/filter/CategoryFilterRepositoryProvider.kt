/*
 * Acts as a function that returns a DatabaseComponent, fetching it from Koin through the owning
 * CategoryFilter each time it is invoked.
 */
package app.filter

import app.dao.DatabaseComponent
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

internal class CategoryFilterRepositoryProvider(
    owner: CategoryFilter
):() -> DatabaseComponent {
    private val koinComponent: KoinComponent = owner

    override fun invoke(): DatabaseComponent {
        return koinComponent.get<DatabaseComponent>()
    }
}

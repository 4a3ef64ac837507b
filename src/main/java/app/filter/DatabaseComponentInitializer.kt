package app.filter

import app.dao.DatabaseComponent
import org.koin.core.context.GlobalContext

/**
 * Gives a filter the app's DatabaseComponent (from Koin) when its category table is first needed.
 */
class DatabaseComponentInitializer(private val owner: Any) : () -> DatabaseComponent {
    override fun invoke(): DatabaseComponent = GlobalContext.get().get()
}

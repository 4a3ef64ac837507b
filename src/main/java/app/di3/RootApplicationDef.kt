package app.di3

import org.koin.android.error.MissingAndroidContextException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import android.app.Application
import com.zenvarel.RootApplication

object RootApplicationDef : Function2<Scope, ParametersHolder, RootApplication> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RootApplication {
        // The Application instance must have been registered through androidContext()
        val application: Application = try {
            scope.get()
        } catch (e: Exception) {
            // Every exception from the lookup, whatever its type, is replaced by this one.
            throw MissingAndroidContextException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.")
        }
        // Throws ClassCastException if the registered Application is not a RootApplication.
        return application as RootApplication
    }
}

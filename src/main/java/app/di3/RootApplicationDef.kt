/*
 * Koin definition that resolves the Application held by the scope and returns it typed as
 * RootApplication, so dependents can ask for RootApplication directly.
 */
package app.di3

import android.app.Application
import c00.a_2
import com.zenvarel.RootApplication
import r00.ParametersHolder
import u00.Scope

object RootApplicationDef : Function2<Scope, ParametersHolder, RootApplication> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RootApplication {
        // The Application instance must have been registered through androidContext()
        val application: Application = try {
            scope.get()
        } catch (e: Exception) {
            throw a_2("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.")
        }
        // The cast sits outside the try, so a registered Application of another class fails here
        // with ClassCastException rather than the missing-context error.
        return application as RootApplication
    }
}

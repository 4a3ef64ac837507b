package app.di3

import android.app.Application
import c00.a_2
import core.base.BaseApplicationRef
import r00.ParametersHolder
import u00.Scope

object AppContextDef : Function2<Scope, ParametersHolder, BaseApplicationRef> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BaseApplicationRef {
        // The Application instance must have been registered through androidContext()
        val application: Application = try {
            scope.get()
        } catch (e: Exception) {
            // Any failure during the lookup, whatever its type, surfaces as this exception.
            throw a_2("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.")
        }
        // Fails with ClassCastException unless the registered Application is a BaseApplicationRef.
        return application as BaseApplicationRef
    }
}

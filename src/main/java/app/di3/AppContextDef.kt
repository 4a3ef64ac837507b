/*
 * Koin definition that resolves the Application already held by the scope and returns it typed as
 * BaseApplicationRef.
 */
package app.di3

import org.koin.android.error.MissingAndroidContextException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import android.app.Application
import core.base.BaseApplicationRef

object AppContextDef : Function2<Scope, ParametersHolder, BaseApplicationRef> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BaseApplicationRef {
        // The Application instance must have been registered through androidContext()
        val application: Application = try {
            scope.get()
        } catch (e: Exception) {
            // Any failure during the lookup is replaced by this exception, so the original cause
            // is dropped and callers see only the setup message.
            throw MissingAndroidContextException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.")
        }
        // The cast sits outside the try, so a registered Application that is not a
        // BaseApplicationRef fails with ClassCastException instead.
        return application as BaseApplicationRef
    }
}

/*
 * Wraps DataModulesInit in the Koin module that holds the repository-layer singletons.
 */
package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

internal object DataModules {

    val dataModule: Module = module(moduleDeclaration = DataModulesInit)
}

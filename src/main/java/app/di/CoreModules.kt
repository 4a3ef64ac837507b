package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

// The network API module followed by the data-layer module.
internal object CoreModules {

    /**
     * Both modules must be loaded together; data definitions resolve their APIs from the first.
     */
    val allModules: List<Module> = listOf(module(moduleDeclaration = CoreModulesInit), DataModules.dataModule)
}

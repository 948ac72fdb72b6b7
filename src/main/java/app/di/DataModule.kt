/*
 * Registers AppInfoHelper, ModelHelper and ModelRepository with Koin, so get() calls in other
 * definitions can resolve their types.
 */
package app.di

import org.koin.dsl.module
import helper.AppInfoHelper
import model.ModelHelper
import model.ModelRepository

val DataModule =
    module {
        // Each single keeps one instance for the life of the Koin container, so every get()
        // receives that same instance.
        single { AppInfoHelper }
        single { ModelHelper }
        single { ModelRepository }
    }

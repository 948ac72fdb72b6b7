/*
 * Declares the Koin factories for the screens' view models; three take one dependency resolved
 * from the container, while RemoveAdsViewModel is built with no arguments.
 */
package app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import viewmodel.RemoveAdsViewModel
import viewmodel.WebViewModel
import viewmodel.ScoreBoardViewModel
import viewmodel.SettingViewModel

val ViewModelModule =
    module {
        // Each get() takes the constructor argument from the Koin definitions, so the argument's
        // type must be registered there.
        viewModel { ScoreBoardViewModel(get()) }

        viewModel { SettingViewModel(get()) }

        viewModel { WebViewModel(get()) }

        viewModel { RemoveAdsViewModel() }
    }

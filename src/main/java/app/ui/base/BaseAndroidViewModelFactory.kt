package app.ui.base

import android.app.Application

import androidx.lifecycle.ViewModelProvider

/**
 * Passes application straight to ViewModelProvider.AndroidViewModelFactory and adds no members of its own.
 */
abstract class BaseAndroidViewModelFactory(application: Application) :
    ViewModelProvider.AndroidViewModelFactory(application)

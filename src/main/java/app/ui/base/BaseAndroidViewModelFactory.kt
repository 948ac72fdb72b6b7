package app.ui.base

import android.app.Application

import androidx.lifecycle.b_2

/**
 * Passes application straight to b_2 and adds no members of its own.
 */
abstract class BaseAndroidViewModelFactory(application: Application) :
    b_2(application)

package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import lf.a_2
import we.b_2

class ScopedViewModelFactory<T : ViewModel>(
    private val scope: a_2,
    private val parameters: b_2<T>,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <V : ViewModel> create(modelClass: Class<V>): V {

        // modelClass is ignored, so callers must request T; any other class fails the unchecked
        // cast when used.
        return scope.c(parameters.a(), parameters.c(), parameters.b()) as V
    }

    @Suppress("UNCHECKED_CAST")
    override fun <V : ViewModel> create(modelClass: Class<V>, extras: CreationExtras): V {
        // The default delegates to create(modelClass), so extras are dropped.
        return super.create(modelClass, extras)
    }
}

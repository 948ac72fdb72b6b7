/*
 * Supplies view models to ViewModelProvider by resolving them from a Koin scope with the class,
 * qualifier and parameters held in the ViewModelParameter, not by constructing modelClass.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

@OptIn(KoinInternalApi::class)
class ScopedViewModelFactory<T : ViewModel>(
    private val scope: Scope,
    private val parameters: ViewModelParameter<T>,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <V : ViewModel> create(modelClass: Class<V>): V {

        // modelClass is ignored, and the unchecked cast means a type mismatch surfaces only where
        // the caller uses the result.
        return scope.get<T>(parameters.clazz, parameters.qualifier, parameters.parameters) as V
    }

    @Suppress("UNCHECKED_CAST")
    override fun <V : ViewModel> create(modelClass: Class<V>, extras: CreationExtras): V {
        // The Factory default forwards to the one-argument create, so extras are not used.
        return super.create(modelClass, extras)
    }
}

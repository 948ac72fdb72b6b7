/*
 * Maps BaseBindingActivity's readArguments and initViews hooks onto the onInitialized and
 * onCreated pair that subclasses implement, and exposes the binding as a property.
 */
package base

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import app.ui.base.BaseBindingActivity
import kotlin.reflect.KClass

/**
 * BaseBindingActivity under the names its screens use: onInitialized runs before super.onCreate,
 * onCreated once the binding and the view model exist.
 */
abstract class BaseActivity<B : ViewDataBinding, VM : ViewModel>(layoutResId: Int, viewModelClass: KClass<VM>) :
    BaseBindingActivity<B, VM>(layoutResId, viewModelClass) {

    val binding: B
        /**
         * The JVM name binding() keeps this getter from clashing with the inherited getBinding()
         * method.
         */
        @JvmName("binding") get() = getBinding()

    abstract fun onInitialized(savedInstanceState: Bundle?)

    abstract fun onCreated(savedInstanceState: Bundle?)

    override fun readArguments(savedInstanceState: Bundle?) = onInitialized(savedInstanceState)

    override fun initViews(savedInstanceState: Bundle?) = onCreated(savedInstanceState)
}

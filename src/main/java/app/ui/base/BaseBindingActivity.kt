/*
 * Base activity that builds a data-binding layout and a Koin-resolved view model for subclasses.
 * The initializer calls AppInfoHelper.update before any lifecycle call, and attachBaseContext then
 * wraps the context with LocaleHelper using AppInfoHelper.language. onCreate runs readArguments
 * before super.onCreate, then initBinding, then initViews, so the binding and view model exist
 * only from initBinding on.
 */
package app.ui.base

import android.content.Context
import android.os.Bundle

import androidx.databinding.ViewDataBinding
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel

import helper.AppInfoHelper
import app.util.LocaleHelper

import kotlin.reflect.KClass

import org.koin.androidx.viewmodel.ext.android.viewModelForClass

abstract class BaseBindingActivity<B : ViewDataBinding, VM : ViewModel>
    constructor(
        protected val layoutResId: Int,
        private val viewModelClass: KClass<VM>
    ) : AppCompatActivity() {
        private lateinit var mViewDataBinding: B
        private lateinit var viewModel: VM
        private var host: FragmentHost? = null

        init {
            AppInfoHelper.update(this)
        }

        private fun initBinding() {
            // Reading value forces the lazy delegate, so the view model is resolved here rather
            // than on first access.
            viewModel = viewModelForClass(clazz = viewModelClass).value
            mViewDataBinding = DataBindingUtil.setContentView<B>(this, layoutResId)
            mViewDataBinding.setLifecycleOwner(this)
            // Variables are set by raw binding ids; setVariable returns false and ignores the
            // value when the layout declares no variable with that id.
            mViewDataBinding.setVariable(6, viewModel)
            mViewDataBinding.setVariable(1, this)
            mViewDataBinding.executePendingBindings()
        }

        override fun attachBaseContext(newBase: Context?) {
            // The !! throws NullPointerException if the framework passes a null context.
            val localizedContext = LocaleHelper.wrap(newBase!!, AppInfoHelper.language)
            // When wrap gives back newBase itself (no language chosen), newBase is attached as is.
            if (localizedContext == newBase) {
                super.attachBaseContext(newBase)
            } else {
                super.attachBaseContext(localizedContext)
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            // readArguments runs before initBinding, so calling getViewModel or getBinding from it
            // throws UninitializedPropertyAccessException.
            readArguments(savedInstanceState)
            super.onCreate(savedInstanceState)
            initBinding()
            initViews(savedInstanceState)
        }

        abstract fun initViews(savedInstanceState: Bundle?)

        abstract fun readArguments(savedInstanceState: Bundle?)
        /**
         * Called by BaseBindingFragment.onAttach whenever such a fragment attaches to this
         * activity.
         */
        open fun onInitialized() {}

        override fun onResume() {
            super.onResume()
            AppInfoHelper.update(this)
        }

        fun setHost(host: FragmentHost?) {
            this.host = host
        }

        private fun setViewModel(viewModel: VM) {
            this.viewModel = viewModel
        }

        fun getViewModel(): VM {
            return viewModel
        }

        fun setBinding(binding: B) {
            this.mViewDataBinding = binding
        }

        fun getBinding(): B {
            return mViewDataBinding
        }

        fun getDataBinding(): B {
            return getBinding()
        }


        interface FragmentHost
    }

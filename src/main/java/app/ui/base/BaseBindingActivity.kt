package app.ui.base

import android.content.Context
import android.os.Bundle

import androidx.databinding.ViewDataBinding
import androidx.databinding.f_2
import androidx.lifecycle.m0_2

import app.util.AppInfoHelper
import app.util.LocaleHelper

import mb.b_2

import app.util.l_2

import xe.b

abstract class BaseBindingActivity<B : ViewDataBinding, VM : m0_2>
    constructor(
        protected val layoutResId: Int,
        private val viewModelClass: b_2<VM>
    ) : e.c_2() {
        private lateinit var mViewDataBinding: B
        private lateinit var viewModel: VM
        private var host: FragmentHost? = null

        /**
         * Runs at construction and again on every resume.
         */
        init {
            AppInfoHelper.update(this)
        }

        private fun initBinding() {
            viewModel = b(viewModelClass = viewModelClass)
            mViewDataBinding = f_2.f<B>(this, layoutResId)
            mViewDataBinding.B(this)
            mViewDataBinding.D(6, viewModel)
            mViewDataBinding.D(1, this)
            mViewDataBinding.n()
        }

        override fun attachBaseContext(newBase: Context?) {
            // Throws if newBase is null.
            val languageInfo = LocaleHelper.wrap(newBase!!)
            // When l_2.a accepts the wrapped context, the unwrapped newBase is attached instead.
            if (l_2.a(languageInfo)) {
                super.attachBaseContext(newBase)
            } else {
                super.attachBaseContext(languageInfo)
            }
        }

        /**
         * readArguments runs before super.onCreate. initBinding runs after it and before
         * initViews, so initViews may use getBinding and getViewModel.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            readArguments(savedInstanceState)
            super.onCreate(savedInstanceState)
            initBinding()
            initViews(savedInstanceState)
        }

        abstract fun initViews(savedInstanceState: Bundle?)

        abstract fun readArguments(savedInstanceState: Bundle?)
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

        /**
         * Throws UninitializedPropertyAccessException if called before initBinding has run.
         */
        fun getViewModel(): VM {
            return viewModel
        }

        fun setBinding(binding: B) {
            this.mViewDataBinding = binding
        }

        fun getBinding(): B {
            return mViewDataBinding
        }

        /**
         * Same as getBinding.
         */
        fun getDataBinding(): B {
            return getBinding()
        }


        interface FragmentHost
    }

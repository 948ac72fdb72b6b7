/*
 * Base fragment that resolves a Koin view model in onCreate and inflates its data-binding layout
 * only once, returning the same root view whenever the fragment's view is recreated. The first
 * onViewCreated puts the view model and the fragment into the layout and calls initFragmentView,
 * and later view recreations skip this step. onAttach keeps the host when it is a
 * BaseBindingActivity and calls its onInitialized, onDetach drops it, and toolbar back clicks are
 * routed to that host. Each onPause runs CleanupHelper.cleanup unless skipCleanup is set.
 */
package app.ui.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.NavHostFragment

import logging.Logger
import app.util.CleanupHelper

import com.meldatro.apps.scoreboard.custom.toolbar.CustomToolbar

import kotlin.reflect.KClass

import org.koin.androidx.viewmodel.ext.android.viewModelForClass

abstract class BaseBindingFragment<B : ViewDataBinding, VM : ViewModel>
constructor(
    private val layoutResId: Int,
    private val viewModelClass: KClass<VM>
) :

        Fragment() {
    private var binding: B? = null
    private var hostActivity: BaseBindingActivity<*, *>? = null
    private lateinit var viewModel: VM
    private var toolbar: CustomToolbar? = null
    private var titleView: TextView? = null

    /**
     * Must run after the view exists: viewLifecycleOwner throws before onCreateView returns, and
     * findNavController throws if the fragment is not inside a NavHostFragment.
     */
    fun initToolbar(toolbar: CustomToolbar?, titleView: TextView? = null) {

        this.toolbar = toolbar
        if (null != toolbar) {
            // A tap on the toolbar itself goes to toolbarListener and is ignored while none is
            // set.
            this.toolbar?.setOnClickListener { v: View ->
                if (toolbarListener != null) {
                    toolbarListener!!.onAction()
                }
            }
            this.toolbar?.setOnBackClickListener {
                hostActivity?.onBackPressed()
            }

            this.toolbar?.setNavigationOnClickListener {

                hostActivity?.onBackPressed()
            }


            val stackEntry = NavHostFragment.findNavController(this).currentBackStackEntry
            // A Boolean stored under toolbarIsBack in the current back-stack entry's saved state
            // toggles the up arrow for as long as the view lives.
            val entryLiveData = stackEntry?.savedStateHandle?.getLiveData<Boolean>("toolbarIsBack")
            entryLiveData?.observe(
                viewLifecycleOwner,
                object : Observer<Boolean> {
                    override fun onChanged(result: Boolean) {
                        getToolbar()?.setDisplayHomeAsUpEnabled(result)
                    }
                })
        }


        // 타이틀 설정
        titleView?.let {
            this.titleView = it
        }
    }

    private var toolbarListener: ToolbarListener? = null
    private var initialized = false
    private var rootView: View? = null
    private var intent: Intent = Intent()
    private var skipCleanup = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViewModel(viewModelForClass(clazz = viewModelClass).value)
        setHasOptionsMenu(true)

    }

    override fun onPause() {
        super.onPause()
        if (!this.skipCleanup) {
            CleanupHelper.cleanup()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The first call inflates; later calls reuse rootView, so a fragment restored from the
        // back stack keeps its views and the binding is never recreated.
        if (this.rootView == null) {
            this.binding = DataBindingUtil.inflate(inflater, layoutResId, container, false)
            this.rootView = this.binding?.root
        } else {
            // A View may have only one parent, so it is detached from its old container before the
            // framework adds it again.
            val parent = this.rootView?.parent
            var parentViewGroup: ViewGroup? = null
            if (parent is ViewGroup) {
                parentViewGroup = parent
            }
            if (parentViewGroup != null) {
                parentViewGroup.removeView(this.rootView)
            }
        }

        return this.rootView
    }

    override fun onResume() {
        super.onResume()
        Logger.log("FRAGMENT NAME : ${this::class.java.simpleName}")
        warmUp()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once per fragment instance to match the reused root view; the binding's lifecycle
        // owner is the fragment, not viewLifecycleOwner.
        if (!this.initialized) {

            binding?.setLifecycleOwner(this)
            binding?.setVariable(6, getViewModel())
            binding?.setVariable(2, this)
            binding?.executePendingBindings()

            initFragmentView(savedInstanceState)
            this.initialized = true
        }
    }


    abstract fun initFragmentView(savedInstanceState: Bundle?)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // For any other host, hostActivity stays null and the toolbar back and navigation clicks
        // do nothing.
        if (context is BaseBindingActivity<*, *>) {
            hostActivity = context
            hostActivity?.onInitialized()
        }
    }


    override fun onDetach() {
        hostActivity = null
        super.onDetach()
    }

    fun warmUp() {
        Bundle()
        TextUtils.isEmpty("")
    }

    fun setViewModel(viewModel: VM) {
        this.viewModel = viewModel
    }

    fun getHostActivity() = hostActivity


    fun getBinding(): B? {
        return binding
    }

    fun getViewModel(): VM {
        return viewModel
    }

    fun getToolbar(): CustomToolbar? {
        return toolbar
    }

    fun setToolbarListener(listener: ToolbarListener?) {
        toolbarListener = listener
    }

    interface ToolbarListener {
        fun onAction()
    }

}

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
import androidx.databinding.f_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.m0_2
import androidx.lifecycle.y_2

import app.log.Logger
import app.util.CleanupHelper

import com.meldatro.apps.scoreboard.custom.toolbar.CustomToolbar

import mb.b_2

import xe.b

abstract class BaseBindingFragment<B : ViewDataBinding, VM : m0_2>
constructor(
    private val layoutResId: Int,
    private val viewModelClass: b_2<VM>
) :

        Fragment() {
    private var binding: B? = null
    private var hostActivity: BaseBindingActivity<*, *>? = null
    private lateinit var viewModel: VM
    private var toolbar: CustomToolbar? = null
    private var titleView: TextView? = null

    /**
     * The toolbar is always replaced, even with null. titleView is kept unless a non-null one is
     * passed.
     */
    fun initToolbar(toolbar: CustomToolbar?, titleView: TextView? = null) {

        this.toolbar = toolbar
        if (null != toolbar) {
            // Clicks are ignored while no ToolbarListener is set.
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


            // Observes the "toolbarIsBack" flag on the stack entry and mirrors it into the
            // home-as-up state. Nothing is observed when there is no entry.
            val stackEntry = q1.d_2.a(this)?.A()
            val entryLiveData = stackEntry?.m()?.f<Boolean>("toolbarIsBack")
            entryLiveData?.f(
                U(),
                object : y_2<Boolean> {
                    override fun d(result: Boolean) {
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


    override fun p0(savedInstanceState: Bundle?) {
        super.p0(savedInstanceState)
        // Must run before getViewModel, which otherwise throws on the lateinit field.
        setViewModel(b(viewModelClass = viewModelClass))
        w1(true)

    }

    override fun F0() {
        super.F0()
        if (!this.skipCleanup) {
            CleanupHelper.cleanup()
        }
    }

    override fun t0(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root view is inflated once and reused. On later calls it is detached from its old
        // parent first, because a View that already has a parent cannot be added to another.
        if (this.rootView == null) {
            this.binding = f_2.d(inflater, layoutResId, container, false)
            this.rootView = this.binding?.p()
        } else {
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

    override fun K0() {
        super.K0()
        Logger.log("FRAGMENT NAME : ${this::class.java.simpleName}")
        warmUp()
    }

    override fun O0(view: View, savedInstanceState: Bundle?) {
        super.O0(view, savedInstanceState)
        // Guarded so binding setup and initFragmentView run once per instance, even when the
        // cached root view is returned again.
        if (!this.initialized) {

            binding?.B(this)
            binding?.D(6, getViewModel())
            binding?.D(2, this)
            binding?.n()

            initFragmentView(savedInstanceState)
            this.initialized = true
        }
    }


    abstract fun initFragmentView(savedInstanceState: Bundle?)

    override fun m0(context: Context) {
        super.m0(context)
        if (context is BaseBindingActivity<*, *>) {
            // Only a BaseBindingActivity is kept as host. With any other context, hostActivity
            // stays null and the toolbar back actions do nothing.
            hostActivity = context
            hostActivity?.onInitialized()
        }
    }


    override fun x0() {
        // Cleared before super so the activity is not referenced after this point.
        hostActivity = null
        super.x0()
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

/*
 * Base fragment that builds a subclass's ViewBinding, optionally wraps it in a shared root
 * container with a white or grey background, and exposes lifecycle hooks. Calls run in this order:
 * initData in onCreate, then prepareView, createBinding and optional EventBus registration in
 * onCreateView, then setupViews in onViewCreated, then the one-time lazy load in
 * onActivityCreated. The lazyLoaded flag is shared by onActivityCreated and tryLazyLoad, so the
 * load runs at most once per fragment instance.
 */
package ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.binding.RootViewBinding
import app.util.Logger
import com.norlavik.android.app.base.R
import org.greenrobot.eventbus.EventBus

/**
 * Base Fragment class for binding ui
 *
 */
abstract class BaseBindingFragment<T : ViewBinding> : Fragment() {

    /**
     * Set to true after onLazyLoad and onLazyLoadFinished have run; nothing resets it.
     */
    private var lazyLoaded = false

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: T

    val isLazyLoaded: Boolean get() = lazyLoaded

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    protected open fun isLazyLoadEnabled(): Boolean {
        return true
    }

    open fun isEventBusEnabled(): Boolean {
        return false
    }

    open fun initData() {}
  protected open fun shouldWrapWithFrame(): Boolean {
    return true
  }

    /**
     * Recursive search that returns true at the first non-hidden BaseBindingFragment child.
     * Children of other types are ignored. A visible child that has children of its own counts
     * only if one of those children is visible. For example, a shown child whose only grandchild
     * is hidden is skipped.
     */
    open fun hasVisibleChildFragment(): Boolean {
        val fragments = childFragmentManager.fragments
        for (fragment in fragments) {
            if (fragment is BaseBindingFragment<*>) {
                if (!fragment.isHidden) {
                    if (fragment.childFragmentManager.fragments.isNotEmpty() &&
                        !fragment.hasVisibleChildFragment()
                    ) {
                        continue
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * Lazy load data here
     */
    open fun tryLazyLoad() {
        // Runs the load here only when isLazyLoadEnabled returns false; the enabled case is
        // handled in onActivityCreated. The flag keeps the two paths from loading twice.
        if (!isLazyLoadEnabled() && !lazyLoaded) {
            onLazyLoad()
            onLazyLoadFinished()
            lazyLoaded = true
        }
    }

    /**
     * Lazy Load
     */
    protected open fun onLazyLoad() {}

    protected open fun onLazyLoadFinished() {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With the default isLazyLoadEnabled of true, the load happens here once, after the view
        // has been set up.
        if (isLazyLoadEnabled() && !lazyLoaded) {
            onLazyLoad()
            onLazyLoadFinished()
            lazyLoaded = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    /**
     * Use the grey background instead of the white one
     */
    protected open fun isGreyBackground() = false

    /**
     * Create ViewBinding Here
     */
    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T

    protected open fun prepareView() {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // When wrapping, the binding is created with the root container as its parent and then
        // added to it, and the background goes on the wrapper. Otherwise the binding root is
        // returned and coloured directly.
        return if (shouldWrapWithFrame()) {
            val rootBinding = RootViewBinding.inflate(layoutInflater, container, false)
            val rootView = rootBinding.root
            prepareView()
            mBinding = createBinding(inflater, rootView)
            // EventBus throws if the same subscriber registers twice, so the isRegistered check
            // keeps a second onCreateView on this instance from failing.
            if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
            rootView.addView(mBinding.root)
            if (isGreyBackground()) {
                rootView.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.grey5)
                )
            } else {
                rootView.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.common_white)
                )
            }
            rootView
        } else {
            prepareView()
            mBinding = createBinding(inflater, container)
            if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
            if (isGreyBackground()) {
                mBinding.root.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.grey5)
                )
            } else {
                mBinding.root.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.common_white)
                )
            }
            mBinding.root
        }
    }

    /**
     * Setup ui
     */
    protected open fun setupViews() {}

    override fun onDestroy() {
        super.onDestroy()
        // Registration happens in onCreateView but unregistering waits until onDestroy. Any
        // exception from unregister is logged, not rethrown.
        if (isEventBusEnabled()) {
            try {
                EventBus.getDefault().unregister(this)
            } catch (e: Exception) {
                Logger.d("BaseFragment", e)
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Asks for window insets again when the fragment is shown, so the view gets them after
            // being hidden.
            mBinding.root.requestApplyInsets()
        }
    }

}

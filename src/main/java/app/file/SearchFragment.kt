/*
 * Shows a search box above a file list. Each non-empty edit of the keyword asks the search view
 * model for matches, which come back as keyword and list pairs that either fill the adapter or
 * switch to the empty state. setupViews creates the adapter and wires the listeners, so it must
 * run before onLazyLoad binds item clicks to it. onCreate walks up the parent fragments to find a
 * FragmentCallback, which back presses and the hint view then use.
 */
package app.file

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.callback.FragmentCallback
import app.file.binding.FragmentSearchListBinding
import app.file.table.FileListAdapter
import app.filelist.FileListViewModel
import com.norlavik.android.app.provider.db.entity.NodeEntity
import app.filelist.SearchViewModel
import app.util.DisplayUtils
import app.util.bindHintVisibility
import app.util.hide
import app.util.setEmptyText
import app.util.show
import app.util.showKeyboardDelayed
import com.norlavik.android.app.base.widget.MultiStateLayout
import file.FileListHelper
import kotlin.jvm.JvmStatic
import ui.base.BaseStateFragment

class SearchFragment : BaseStateFragment<FragmentSearchListBinding>() {
    /**
     * Assigned only in setupViews; the watchers, onClearClick and onLazyLoad all read it, so none
     * of them may run before setupViews.
     */
    private lateinit var adapter: FileListAdapter
    private var callback: FragmentCallback? = null
    private val searchViewModel: SearchViewModel by viewModels()
    private val fileListViewModel: FileListViewModel by viewModels()

    private fun onSearchResult(pair: Pair<String, List<NodeEntity>>) {
        val keyword = pair.first
        val items = pair.second
        // Ignore results for a keyword that is no longer in the search box
        if (keyword != mBinding.searchKeyword.text.toString()) return
        // An empty match list only switches the layout to its empty state. Otherwise the content
        // state is shown and the adapter's items are replaced wholesale.
        if (items.isEmpty()) {
            showEmpty()
        } else {
            showContent()
            adapter.replaceItems(items)
        }
    }

    /**
     * Enter only hides the keyboard. Returning false leaves the key event unconsumed, so the
     * view's own handling still runs.
     */
    private fun onSearchKey(view: View, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            DisplayUtils.hideKeyboard(view)
        }
        return false
    }

    private fun onBackClick(view: View?) {
        if (callback == null) return
        // Makes the same callback call that onBackPressed uses; here the returned value is
        // dropped. With no callback, the click does nothing.
        callback?.isEnabled()
    }

    /**
     * Empties the box, brings the keyboard back for a new query and empties the list.
     */
    private fun onClearClick(view: View?) {
        mBinding.searchKeyword.setEmptyText()
        mBinding.searchKeyword.showKeyboardDelayed()
        adapter.clear()
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        FileListHelper.bindClickListener(adapter, fileListViewModel, activity, callback)
    }

    override fun onLazyLoadFinished() {
        super.onLazyLoadFinished()
        // Results are observed with this fragment as the lifecycle owner, and only once lazy
        // loading has finished.
        searchViewModel.results.observe(this, ::onSearchResult)
    }

    override fun setupViews() {
        super.setupViews()
        adapter = FileListAdapter(requireContext())
        mBinding.contentView.adapter = adapter
        // Every non-empty edit starts a search, so typing "abc" issues three searches. The result
        // check in onSearchResult drops the stale ones. An empty keyword clears the list instead
        // of searching.
        mBinding.searchKeyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                val keyword: String = editable.toString()
                if (!TextUtils.isEmpty(keyword)) {
                    searchViewModel.search(keyword)
                } else {
                    adapter.clear()
                }
            }
        })
        mBinding.searchKeyword.bindHintVisibility()
        mBinding.searchKeyword.setOnKeyListener(::onSearchKey)
        mBinding.searchKeyword.showKeyboardDelayed()

        mBinding.searchClear.setOnClickListener { view ->
            onClearClick(view)
        }

        mBinding.hintView.setOnClickListener { v ->
            onBackClick(v)
        }

        // A second watcher on the same box keeps the clear button visible only while there is
        // text.
        mBinding.searchKeyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                if (TextUtils.isEmpty(editable?.toString())) mBinding.searchClear.hide() else mBinding.searchClear.show()
            }
        })
    }

    fun onBackPressed(): Boolean {
        // Back is reported as handled only when a callback took it (FileHomeFragment pops this screen).
        return callback?.isEnabled() ?: false
    }

    override fun createStateLayout(binding: FragmentSearchListBinding): MultiStateLayout {
        return binding.multiStateLayout
    }

    /**
     * Always reports that no child fragment is visible.
     */
    override fun hasVisibleChildFragment(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Climbs the parentFragment chain and stops at the nearest FragmentCallback. If none is
        // found, callback stays null and onBackPressed returns false.
        var parent = parentFragment
        loop@ while (parent != null) {
            if (parent is FragmentCallback) {
                callback = parent
                break@loop
            }
            parent = parent.parentFragment
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentSearchListBinding {
        return FragmentSearchListBinding.inflate(inflater, parent, false)
    }

    override fun findErrorLayout() {}

    companion object {
        @JvmStatic
        fun newInstance(): SearchFragment {
            return SearchFragment()
        }
    }
}

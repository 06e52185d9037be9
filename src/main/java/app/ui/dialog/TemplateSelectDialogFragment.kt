/*
 * Shows a titled, searchable bottom-sheet list of ReferenceTypeData and reports a new pick.
 * newInstance puts the current id, the list and the title into arguments. onCreate resolves the
 * listener and reads those arguments back, and onViewCreated builds the adapter from them, so the
 * arguments are read before the view is set up. Typing in the search field filters the adapter,
 * while search clicks, cancel and focus expand or collapse the sheet. Choosing the current item
 * does nothing; any other choice goes to the listener and closes the sheet.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.base.BaseBottomSheetFragment
import app.databinding.TemplateSelectDialogBinding
import app.home.list.ReferenceTypeAdapter
import com.norlavik.android.app.provider.model.ReferenceTypeData
import app.util.DisplayUtils
import app.widget.OnItemClickListener

class TemplateSelectDialogFragment : BaseBottomSheetFragment() {

    private lateinit var mBinding: TemplateSelectDialogBinding
    private lateinit var adapter: ReferenceTypeAdapter

    /**
     * Stays null when neither the parent fragment nor the activity implements the interface; a
     * pick then only dismisses the sheet.
     */
    private var listener: TemplateSelectChangedListener? = null
    private var title: String = ""
    /**
     * Id of the current choice, matched against each tapped item's id.
     */
    private var selected: String = ""
    private var allList: ArrayList<ReferenceTypeData> = arrayListOf()

    interface TemplateSelectChangedListener {
        fun onTemplateSelected(templateSelectData: ReferenceTypeData)
    }


    override fun getInitialHeight(): Int {
        // Allows one 56dp row per item plus one more, then adds 52dp. For example, 3 items give 4
        // × 56dp + 52dp = 276dp in pixels. allList is filled in onCreate, so any earlier call sees
        // size 0.
        return DisplayUtils.dp2px(56f) * (allList.size + 1) + DisplayUtils.dp2px(52f)
    }

    override fun isFullHeight(): Boolean {
        return true
    }


    override fun onBehaviorReady(behavior: BottomSheetBehavior<FrameLayout>) {
        super.onBehaviorReady(behavior)
        // Uses mBinding, so this must run after onCreateView has inflated it.
        mBinding.searchLayout.setOnSearchClickListener {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        mBinding.searchLayout.setOnCancelClickListener {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        mBinding.searchLayout.setOnSearchFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The parent fragment is checked first, so it wins over an activity that also implements
        // the listener.
        if (parentFragment is TemplateSelectChangedListener) {
            listener = parentFragment as TemplateSelectChangedListener
        } else {
            val activity = activity
            if (activity is TemplateSelectChangedListener) {
                listener = activity
            }
        }

        arguments?.let {
            title = it.getString(TemplateSelectDialogFragment.ARG_TITLE) ?: ""
            selected = it.getString(TemplateSelectDialogFragment.ARG_SELECT) ?: ""
            // A missing argument, or one that is not an ArrayList, leaves the list empty.
            allList = it.getSerializable(TemplateSelectDialogFragment.ARG_ALL_LIST) as? ArrayList<ReferenceTypeData> ?: arrayListOf()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = TemplateSelectDialogBinding.inflate(layoutInflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.dialogTitle.text = title
        adapter = ReferenceTypeAdapter(requireContext(), selected)
        adapter.replaceItems(allList)
        mBinding.recyclerView.adapter = adapter

        adapter.setItemClickListener(object : OnItemClickListener<ReferenceTypeData> {
            override fun onItemClick(view: View?, position: Int, data: ReferenceTypeData) {
                // Re-picking the current item neither notifies nor dismisses.
                if (data.id == selected) {
                    return
                }
                // 通知回调
                listener?.onTemplateSelected(data)
                dismiss()
            }
        })

        mBinding.searchLayout.addSearchTextListener {
            // Every text change is handed to the adapter's filter; this fragment keeps no filter
            // state of its own.
            adapter.updateFilter(it)
        }
    }

    companion object {
        /**
         * The list travels as a Serializable argument, so the fragment can rebuild its state from
         * arguments after recreation.
         */
        fun newInstance(selected: String, allList: ArrayList<ReferenceTypeData>, title:String): TemplateSelectDialogFragment {
            val fragment = TemplateSelectDialogFragment()
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            args.putString(ARG_SELECT, selected)
            args.putSerializable(ARG_ALL_LIST, allList)
            fragment.arguments = args
            return fragment
        }

        private const val ARG_SELECT = "arg_select"
        private const val ARG_TITLE = "arg_title"
        private const val ARG_ALL_LIST = "arg_all_list"
    }

}

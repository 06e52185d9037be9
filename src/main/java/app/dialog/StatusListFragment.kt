/*
 * Shows a titled bottom sheet of selectable options. newInstance stores the options and the title
 * as arguments, and onCreate reads them back. onViewCreated then puts the title on the header and
 * the options into a new adapter on the list.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.SelectTypeAdapter
import app.base.BaseBottomSheetFragment
import app.node.binding.DialogTaskStatusBinding
import app.util.DisplayUtils
import com.norlavik.android.app.provider.model.SelectTypeOption

class StatusListFragment : BaseBottomSheetFragment() {

    /**
     * Set in onCreateView, and onViewCreated relies on it.
     */
    lateinit var mBinding: DialogTaskStatusBinding
    var statusList: ArrayList<SelectTypeOption> = arrayListOf()
    lateinit var adapter: SelectTypeAdapter

    var title = "";

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing or wrongly typed list becomes empty, and a missing title becomes an empty
            // string.
            statusList = it.getSerializable(ARG_STATUS_LIST_KEY) as? ArrayList<SelectTypeOption> ?: arrayListOf()
            title = it.getString(ARG_TITLE) ?: ""
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.apply {
            dialogTitle.text = title
            adapter = SelectTypeAdapter(requireContext()).apply {
                replaceItems(statusList)
            }
            recyclerView.adapter = adapter
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DialogTaskStatusBinding.inflate(layoutInflater, container, false)
        return mBinding.root
    }

    override fun getInitialHeight(): Int {
        // Rows have a fixed height: a 56dp header, 56dp per option, plus 16dp. Three options give
        // 56 + 168 + 16 = 240dp.
        return DisplayUtils.dpToPx(56f) + statusList.size * DisplayUtils.dpToPx(56f) +
                DisplayUtils.dpToPx(16f)
    }

    companion object {

        private const val ARG_STATUS_LIST_KEY = "arg_status_list"
        private const val ARG_TITLE = "arg_title"

        fun newInstance(
            statusList:ArrayList<SelectTypeOption>,
            title: String
        ): StatusListFragment {
            return StatusListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putSerializable(ARG_STATUS_LIST_KEY, statusList)
                }
            }
        }
    }
}

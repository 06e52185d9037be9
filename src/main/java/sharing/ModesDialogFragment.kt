/*
 * Shows a bottom sheet listing two table modes, collaborate and personal, with the active one
 * marked, and passes the user's pick to a parent fragment or activity that implements
 * ModeChangedListener. onCreate must run first, since it resolves the listener and reads the
 * current mode that populateModes uses during onViewCreated. A tapped row is handed to the
 * listener and closes the sheet, and onDismiss then tells the listener the sheet is gone.
 */
package sharing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBottomSheetFragment
import app.file.adapter.ModeAdapter
import app.file.binding.FragmentDialogModesBinding
import app.util.DisplayUtils
import app.util.appString
import app.widget.OnItemClickListener
import com.norlavik.android.app.file.R
import com.norlavik.android.app.provider.model.TableModeItem
import com.norlavik.android.app.provider.model.TableModeType

/**
 * 模式选择选择
 *
 */
class ModesDialogFragment : BaseBottomSheetFragment() {

    /**
     * Backing list for the adapter, refilled by populateModes each time the view is created.
     */
    private val items = arrayListOf<TableModeItem>()

    private lateinit var binding: FragmentDialogModesBinding
    private lateinit var adapter: ModeAdapter
    private var listener: ModeChangedListener? = null
    private var title: String = appString(R.string.table_switch_mode)
    private var mode: TableModeType = TableModeType.PERSONAL

    /**
     * Each dp2px call converts on its own, so the height is three times the 56dp row height in
     * pixels plus the 8dp margin in pixels, which leaves room for three rows.
     */
    override fun getInitialHeight(): Int {
        // 三个模式条目的高度加上边距
        return DisplayUtils.dp2px(56.0f) * 3 + DisplayUtils.dp2px(8.0f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateModes()
        binding.dialogTitle.setText(title)
        adapter = ModeAdapter(requireContext())
        binding.recyclerView.adapter = adapter
        adapter.replaceItems(items)
        // The tapped item goes to the listener before the sheet closes. With no listener, a tap
        // only closes the sheet.
        adapter.setItemClickListener(object : OnItemClickListener<TableModeItem> {
            override fun onItemClick(view: View?, position: Int, data: TableModeItem) {
                listener?.onModeSelected(data)
                dismiss()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A parent fragment takes precedence over the host activity. If neither implements the
        // interface, selections and dismissal go unreported.
        if (parentFragment is ModeChangedListener) {
            listener = parentFragment as ModeChangedListener
        } else if (activity is ModeChangedListener) {
            listener = activity as ModeChangedListener
        }
        arguments?.apply {
            // A missing bundle, a missing key or a value of another type leaves the mode as
            // PERSONAL.
            mode = getSerializable("arg_select") as? TableModeType ?: TableModeType.PERSONAL
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDialogModesBinding.inflate(
            layoutInflater,
            container,
            false
        )
        return binding.root
    }

    override fun onDismiss() {
        super.onDismiss()
        listener?.onViewsDismissed()
    }

    /**
     * 模式
     */
    private fun populateModes() {
        // Collaborate is built first, so it appears above personal. Each item is flagged selected
        // only when its type equals mode, so mode COLLABORATE marks the first row.
        val collaborate = TableModeItem()
        collaborate.type = TableModeType.COLLABORATE
        collaborate.icon = R.drawable.ic_mode_collaborator
        collaborate.title = R.string.table_detail_mode_collaborate
        collaborate.subTitle = R.string.table_detail_mode_collaborate_info
        collaborate.selected = mode == TableModeType.COLLABORATE
        val personal = TableModeItem()
        personal.type = TableModeType.PERSONAL
        personal.icon = R.drawable.ic_mode_personal
        personal.title = R.string.table_detail_mode_personal
        personal.subTitle = R.string.table_detail_mode_personal_info
        personal.selected = mode == TableModeType.PERSONAL

        // Clearing first keeps the list at exactly two entries when the view is created again.
        items.clear()
        items.add(collaborate)
        items.add(personal)
    }

    interface ModeChangedListener {

        fun onViewsDismissed()

        fun onModeSelected(modeItem: TableModeItem)
    }

    companion object {

        /**
         * Stores the mode under the same key that onCreate reads back.
         */
        fun newInstance(selected: TableModeType): ModesDialogFragment = ModesDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable("arg_select", selected)
            }
        }
    }
}

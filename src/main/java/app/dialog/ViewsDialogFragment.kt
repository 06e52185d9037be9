/*
 * Shows a searchable bottom sheet of NodeEntity items passed in through arguments, and reports the
 * chosen item or the dismissal to a listener. onCreate reads the title, list and task flag, and
 * onViewCreated builds the adapter from them. In task mode each item is deep-copied and renamed to
 * a localized tab label, so the caller's objects stay unchanged. Search text goes into a
 * TextHolder that the adapter was given, then the whole list is redrawn. onBehaviorReady expands
 * the sheet on a search tap or focus and collapses it on cancel.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.adapter.NodeAdapter
import app.base.BaseBottomSheetFragment
import app.node.binding.FragmentDialogViewsBinding
import app.node.serialization.GsonHelper
import app.util.DisplayUtils
import app.util.Logger
import app.util.TextHolder
import app.widget.OnItemClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.norlavik.android.app.node.R
import com.norlavik.android.app.provider.db.entity.NodeEntity

class ViewsDialogFragment : BaseBottomSheetFragment() {

    private lateinit var mBinding: FragmentDialogViewsBinding
    private var listener: ViewChangedListener? = null

    /**
     * These three are replaced from arguments in onCreate, and keep these defaults when there are
     * no arguments.
     */
    var title = ""
    var allList = ArrayList<NodeEntity>()
    var isTask =  false

    interface ViewChangedListener {
        fun onViewsDismissed()
        fun onEntitySelected(entity: NodeEntity)
    }

    /**
     * The same holder instance is handed to NodeAdapter, and the search listener changes its text.
     */
    private val searchQuery = TextHolder.create("")

    override fun isFullHeight() = true

    /**
     * Header and search rows plus one row per item, e.g. 3 items give 56 + 36 + 3×72 = 308 dp,
     * each term converted to px on its own.
     */
    override fun getInitialHeight(): Int {
        val list = allList
        return DisplayUtils.run { dpToPx(56f) + dpToPx(36f) + list.size * dpToPx(72f) }
    }

    private lateinit var mAdapter : NodeAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.dialogTitle.text = title

        mAdapter = NodeAdapter(requireContext(), searchQuery)
        mBinding.recyclerView.adapter = mAdapter.apply {
            setItemClickListener(object : OnItemClickListener<NodeEntity>{
                override fun onItemClick(view: View?, position: Int, data: NodeEntity) {
                    // In task mode this is the renamed copy, not the element of allList.
                    listener?.onEntitySelected(data)
                    dismiss()
                }
            })
        }

        // A shallow copy, so the adapter never receives allList itself.
        var list = ArrayList(allList)
        if (isTask) {
            // Task views are shown as copies carrying a localized tab name
            try {
                // Emptied so that only the renamed copies are shown.
                list.clear()
                // The JSON round trip makes an independent object, so setting its name leaves the
                // original untouched. The match is on the original name, and any other name, null
                // included, gets the all-tasks label.
                allList.forEach { item ->
                    val tmpNode = GsonHelper.getInstance().toJson(item)
                        .let { j -> GsonHelper.getInstance().gson.fromJson(j, NodeEntity::class.java ) }
                   tmpNode.name = when (item.name) {
                            "_.system.done" -> requireContext().getString(R.string.task_completed_tab)
                            "_.system.initiated" -> requireContext().getString(R.string.task_initilize_tab)
                            "_.system.todo" -> requireContext().getString(R.string.task_pending_tab)
                            else -> requireContext().getString(R.string.task_all_tab)
                        }
                    list.add(tmpNode)
                }
            } catch (e: Exception) {
                // An exception stops the loop, so the adapter gets only the copies made before it,
                // which is empty if the first item fails.
                Logger.d("BaseBottomDialogFragment", e)
            }
        }
        mAdapter.replaceItems(list)

        mBinding.searchLayout.addSearchTextListener { query ->
            searchQuery.text = query
            // A full redraw, since only the shared text changed and not the item list.
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onBehaviorReady(behavior: BottomSheetBehavior<FrameLayout>) {
        super.onBehaviorReady(behavior)

        // Both a search tap and gaining focus expand the sheet so results have room, while cancel
        // collapses it again.
        mBinding.searchLayout.setOnSearchClickListener {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }

        mBinding.searchLayout.setOnCancelClickListener { behavior.setState(BottomSheetBehavior.STATE_COLLAPSED) }

        mBinding.searchLayout.setOnSearchFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs after the base class's own dismiss handling.
        listener?.onViewsDismissed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unlike the checks in FolderRemovedDialogFragment, only one source is used here, and parentFragment
        // is preferred.
        if (parentFragment is ViewChangedListener) {
            // The activity is consulted only when the parent fragment is not a listener.
            listener = parentFragment as ViewChangedListener
        } else if (activity is ViewChangedListener) {
            listener = activity as ViewChangedListener
        }

        arguments?.let {
            title = it.getString(ARG_TITLE) ?: ""
            // A missing value, or one that is not an ArrayList, gives an empty list.
            allList = (it.getSerializable(ARG_ALL_LIST) as? ArrayList<NodeEntity>) ?: ArrayList()
            // Defaults to false when the key is absent.
            isTask = it.getBoolean(ARG_IS_TASK)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentDialogViewsBinding.inflate(layoutInflater, container, false)
        return mBinding.root
    }

    companion object {
        private const val ARG_TITLE = "arg_title"
        private const val ARG_ALL_LIST = "arg_all_list"
        private const val ARG_IS_TASK = "arg_is_task"
        fun newInstance(allList: ArrayList<NodeEntity>, title: String = "", isTask: Boolean = false): ViewsDialogFragment {
            val fragment = ViewsDialogFragment()
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            // Stored as a Serializable under the same key that onCreate reads back.
            args.putSerializable(ARG_ALL_LIST, allList)
            args.putBoolean(ARG_IS_TASK, isTask)
            fragment.arguments = args
            return fragment
        }
    }
}

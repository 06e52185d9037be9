/*
 * Asks the user to confirm a switch to another workspace, naming it in the message, and reports
 * the choice to a listener found on the parent fragment or host activity. newInstance stores link,
 * ID and name in arguments. onCreate reads them and resolves the listener, then onCreateView
 * inflates the binding and builds the message, and onActivityCreated wires the two buttons.
 * Confirm closes the sheet only when the listener returns true, while cancel notifies the listener
 * and always closes. The onDismiss hook also calls the listener's onCancel.
 */
package dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.base.BaseBottomSheetFragment
import app.base.HeightMetrics
import app.ui.binding.SwitchWorkspaceDialogBinding
import app.util.DisplayUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.norlavik.android.app.base.R

class SwitchWorkspaceDialogFragment : BaseBottomSheetFragment() {
    interface SwitchWorkspaceListener {
        /**
         * The return value decides whether the dialog closes: true dismisses it, false leaves it
         * open.
         */
        fun onSwitchConfirmed(workspaceId: String, link: String): Boolean
        fun onCancel()
    }
    private lateinit var binding: SwitchWorkspaceDialogBinding
    private var listener: SwitchWorkspaceListener? = null
    private var routerLink: String = ""
    private var workspaceId: String = ""
    private var workspaceName: String = ""
    private fun onSwitchClick(view: View){
        // With no listener the safe call yields null, which is not equal to true, so the dialog
        // stays open.
        if (listener?.onSwitchConfirmed(workspaceId, routerLink) == true){
            dismiss()
        }
    }
    /**
     * Dismisses whether or not a listener exists.
     */
    private fun onCancelClick(view: View){
        listener?.onCancel()
        dismiss()
    }
    /**
     * Back press and outside taps cannot close the sheet, so it ends through the two buttons or a
     * programmatic dismiss.
     */
    override fun onResume() {
        val params = dialog!!.window!!.attributes
        params.gravity = Gravity.CENTER
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.window!!.attributes = params
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onResume()
    }
    override fun getSheetSize(): HeightMetrics {
        // Requests WRAP_CONTENT as the sheet height, so the sheet is sized by its content.
        return HeightMetrics(ViewGroup.LayoutParams.WRAP_CONTENT)
    }
    override fun onBehaviorReady(sheetBehavior: BottomSheetBehavior<FrameLayout>) {
        super.onBehaviorReady(sheetBehavior)
        sheetBehavior.peekHeight = DisplayUtils.dp2px(600f)
        // A 600dp peek together with STATE_EXPANDED opens the sheet fully when shown.
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
    override fun onDismiss() {
        super.onDismiss()
        // Runs after the base handling, so the listener hears onCancel through this path too.
        listener?.onCancel()
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.agreeContinueBtn.setOnClickListener(this::onSwitchClick)
        binding.disagreeBtn.setOnClickListener(this::onCancelClick)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val parent = parentFragment
        val activity = activity
        // The parent fragment takes priority over the activity; if neither implements the
        // interface, both buttons only affect the dialog itself.
        if (parent is SwitchWorkspaceListener){
            this.listener = parent
        }
        else if (activity is SwitchWorkspaceListener){
            this.listener = activity
        }
        arguments?.apply {
            // Each missing argument becomes an empty string.
            routerLink = getString(ARG_ROUTER_LINK)?:""
            workspaceId = getString(ARG_WORKSPACE_ID)?:""
            workspaceName = getString(ARG_WORKSPACE_NAME)?:""
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SwitchWorkspaceDialogBinding.inflate(inflater, container, false)
        // This works because onCreate has already read the arguments. The same string resource
        // gets the name, or the ID when the name is empty; e.g. an empty name with ID "ws-7"
        // formats the tip with "ws-7".
        binding.dialogMessage.text = if (TextUtils.isEmpty(workspaceName)) getString(R.string.switch_workspace_tip, workspaceId) else getString(R.string.switch_workspace_tip, workspaceName)
        return binding.root
    }
    override fun shouldInflateHeader(): Boolean {
        return true
    }
    companion object {
        private const val ARG_ROUTER_LINK = "arg_router_link"
        private const val ARG_WORKSPACE_ID = "arg_workspace_id"
        private const val ARG_WORKSPACE_NAME = "arg_workspace_name"

        @JvmStatic
        fun newInstance(workspaceName: String, workspaceId: String, link: String) =
            SwitchWorkspaceDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_ROUTER_LINK, link)
                    putString(ARG_WORKSPACE_ID, workspaceId)
                    putString(ARG_WORKSPACE_NAME, workspaceName)
                }
            }
    }
}

package sharing

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.base.WrapContentBottomSheetFragment
import app.file.binding.FragmentDialogToggleResetBinding

class ToggleResetDialogFragment : WrapContentBottomSheetFragment() {

    private lateinit var binding: FragmentDialogToggleResetBinding
    private var listener: ResetListener? = null

    override fun a1(savedInstanceState: Bundle?) {
        super.a1(savedInstanceState)
        binding.fileConfirm.setOnClickListener {
            onResetClick(it)
        }
        binding.fileCancel.setOnClickListener {
            onCancelClick(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit and assigned only here. a1 and the click handlers read it, so
        // reading it before this runs throws.
        binding = FragmentDialogToggleResetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun D1() {

        val params: WindowManager.LayoutParams = F2()!!.window!!.attributes
        params.gravity = Gravity.CENTER
        // Back presses and outside taps are allowed here. Those close paths never reach
        // onResetClick, so onReset is not called.
        F2()!!.setCancelable(true)
        F2()!!.setCanceledOnTouchOutside(true)
        F2()!!.window!!.attributes = params
        F2()!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.D1()
    }

    override fun g1(savedInstanceState: Bundle?) {
        super.g1(savedInstanceState)
        // The else-if gives y0() priority, and d0() is used only when y0() does not implement
        // ResetListener. If neither matches, listener stays null.
        if (y0() is ResetListener) {
            listener = y0() as ResetListener
        } else if (d0() is ResetListener) {
            listener = d0() as ResetListener
        }
    }


    private fun onResetClick(view: View) {
        listener?.onReset()
        D2()
    }

    private fun onCancelClick(view: View) {
        D2()
    }

    interface ResetListener {

        fun onReset()

    }

    companion object {

        @JvmStatic
        fun newInstance(): ToggleResetDialogFragment {
            return ToggleResetDialogFragment()
        }
    }


}

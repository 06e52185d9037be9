/*
 * Shows a non-cancelable, centered bottom-sheet dialog that asks the user to accept or decline an
 * agreement and reports the choice to a listener. onCreate finds the host listener and reads the
 * disagree label resource from arguments built by newInstance. onCreateView inflates the binding,
 * onViewCreated fills in the texts, and onActivityCreated wires the buttons. The agreement text
 * gets two clickable spans at fixed character offsets, and each span opens a web page through an
 * ARouter route. Either button calls the listener and then dismisses the dialog.
 */
package app.login.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.norlavik.android.app.base.BaseApplication
import app.base.WrapContentBottomSheetFragment
import com.norlavik.android.app.login.R
import app.login.binding.UserAgreeDialogBinding
import app.util.DisplayUtils
import com.alibaba.android.arouter.launcher.ARouter
import androidx.core.content.ContextCompat

class UserAgreeDialogFragment : WrapContentBottomSheetFragment() {
    /**
     * Null when neither the parent fragment nor the activity implements the interface; the buttons
     * then only dismiss the dialog.
     */
    private var listener: UserAgreementListener? = null

    private lateinit var mBinding: UserAgreeDialogBinding

    /**
     * 不同意按钮的文字资源
     */
    private var disagreeTextRes: Int = R.string.user_disagree

    private fun onConfirmClick(view: View) {
        listener?.onAgreementAccepted()
        dismiss()
    }

    private fun onCancelClick(view: View) {
        listener?.onAgreementDeclined()
        dismiss()
    }

    interface UserAgreementListener {
        fun onAgreementDeclined()
        fun onAgreementAccepted()
    }

    /**
     * The window is changed before super.onStart shows the dialog. setCancelable(false) blocks
     * back-press and outside taps, so only the two buttons close it, and the transparent
     * background lets the layout's own shape show.
     */
    override fun onStart() {
         val window: Window = dialog!!.window!!
        val attributes = window.attributes
        attributes.gravity = Gravity.CENTER

        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.window!!.attributes = attributes
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onStart()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.disagreeButton.setText(disagreeTextRes)

        // Offsets are character positions in the string resource with the end excluded: 6..13
        // marks the first link and 15..21 the second, so they have to match the resource text in
        // every locale.
        if (disagreeTextRes == R.string.user_will_not_use) {
            mBinding.dialogTitle.setText(R.string.dialog_user_title_again)
            mBinding.userTipText.setText(R.string.dialog_user_norlavik_again)
            mBinding.userTreatmentText.setText(R.string.dialog_user_treatment_again)
            val userTreatmentStr =
                BaseApplication.application.getText(R.string.dialog_user_treatment_again)
            val spannableString = SpannableString(userTreatmentStr)
            applyClickableSpans(spannableString, 6, 13, 15, 21)
        } else {
            // Default prompt: the first link covers characters 10 to 16 (17 is excluded) and the
            // second covers 19 to 25.
            val userTreatmentStr =
                BaseApplication.application.getText(R.string.dialog_user_treatment)
            val spannableString = SpannableString(userTreatmentStr)
            applyClickableSpans(spannableString, 10, 17, 19, 26)
        }

    }

    /**
     * Expands the sheet at once with a 600dp peek height. isHideable false keeps a downward drag
     * from dismissing it, while dragging stays enabled.
     */
    override fun onBehaviorReady(behavior: BottomSheetBehavior<FrameLayout>) {
        super.onBehaviorReady(behavior)
        behavior.peekHeight = DisplayUtils.dp(600F)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isHideable = false
        behavior.isDraggable = true
    }

    /**
     * Click listeners are set here, after onCreateView has assigned mBinding.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mBinding.agreeContinueButton.setOnClickListener {
            onConfirmClick(it)
        }

        mBinding.disagreeButton.setOnClickListener {
            onCancelClick(it)
        }
    }

    /**
     * Resolves the listener before any view exists, and a parent fragment wins over the activity.
     * getInt yields 0 when the key is missing from a non-null bundle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 如果父类实现了
        if (parentFragment is UserAgreementListener) {
            listener = parentFragment as UserAgreementListener
        } else if (activity is UserAgreementListener) {
            listener = activity as UserAgreementListener
        }

        val bundle = arguments
        if (bundle != null) {
            disagreeTextRes = bundle.getInt(ARG_DISAGREE)
        }
    }

    /**
     * Attaches the two links to the given ranges and puts the result into userTreatmentText,
     * replacing any text set there before.
     */
    private fun applyClickableSpans(
        spannableString: SpannableString,
        termsStart: Int,
        termsEnd: Int,
        privacyStart: Int,
        privacyEnd: Int,
    ) {
        // 使用 SpannableString 将链接设置到特定文本上
        val termsSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 在此处处理链接点击事件，跳转到链接页面
                val activity = this@UserAgreeDialogFragment.activity
                // A detached fragment has no activity, so the click is ignored then.
                if (activity != null) {
                    ARouter.getInstance().build("/common/web")
                        .withString("arg_url", "https://app.example/r/terms")
                        .navigation(activity)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // 设置文本颜色为蓝色
                ds.color = ContextCompat.getColor(
                    BaseApplication.application,
                    R.color.common_blue
                )

                // 此处可以去掉下划线
                ds.isUnderlineText = false
            }
        }
        // 设置相应位置的Span
        spannableString.setSpan(termsSpan, termsStart, termsEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        val privacySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val activity = this@UserAgreeDialogFragment.activity
                if (activity != null) {
                    ARouter.getInstance().build("/common/web")
                        .withString("arg_url", "https://app.example/r/privacy")
                        .navigation(activity)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // 设置文本颜色为蓝色
                ds.color = ContextCompat.getColor(
                    BaseApplication.application,
                    R.color.common_blue
                )

                // 此处可以去掉下划线
                ds.isUnderlineText = false
            }
        }
        // INCLUSIVE_EXCLUSIVE means text inserted at the span's start would join it, while text
        // inserted at its end would not.
        spannableString.setSpan(privacySpan, privacyStart, privacyEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // The spans react to taps only because of the movement method set below; without it
        // ClickableSpan.onClick never fires.
        mBinding.userTreatmentText.text = spannableString
        // 设置链接点击事件
        mBinding.userTreatmentText.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        mBinding = UserAgreeDialogBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    companion object {
        private const val ARG_DISAGREE = "arg_disagree"

        /**
         * Stores the disagree label resource id in arguments so it survives fragment recreation.
         */
        @JvmStatic
        fun newInstance(disagree: Int): UserAgreeDialogFragment {
            val args = Bundle().apply {
                putInt(ARG_DISAGREE, disagree)
            }
            val fragment = UserAgreeDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

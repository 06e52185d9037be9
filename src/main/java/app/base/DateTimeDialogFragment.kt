/*
 * Shows a bottom sheet where the user picks a date, and optionally a time, starting from a
 * DateTime passed in through the arguments built by newInstance. onCreate reads those arguments
 * and finds the listener, onCreateView inflates the binding, and onViewCreated loads date into the
 * pickers and wires their callbacks. Each picker change rewrites the shared date field, so the
 * confirm button hands the listener whatever the pickers last showed. The clear button and
 * dismissal notify the listener without a date.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.DatePicker
import android.widget.TimePicker
import app.binding.DialogDateTimeBinding
import app.util.DisplayUtils
import util.hide
import util.show
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils

class DateTimeDialogFragment : BaseBottomSheetFragment() {
    companion object {
        fun newInstance(
            date: DateTime?,
            title: String,
            timeMode: Boolean
        ): DateTimeDialogFragment {
            val fragment = DateTimeDialogFragment()
            val bundle = Bundle()
            // A null date becomes the current time here, so the stored argument is never null;
            // onCreate still falls back the same way if the key is absent.
            bundle.putSerializable("arg_date", date ?: DateTime(DateTimeUtils.currentTimeMillis()))
            bundle.putString("arg_title", title)
            bundle.putBoolean("arg_date_time_mode", timeMode)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var binding: DialogDateTimeBinding
    /**
     * Null when neither the parent fragment nor the activity implements DateTimeSelectListener,
     * and then every callback is skipped through the safe call.
     */
    private var listener: DateTimeSelectListener? = null
    /**
     * Working value that the picker callbacks edit step by step and onConfirmClicked reports;
     * onCreate sets it before any view code reads it.
     */
    private lateinit var date: DateTime
    /**
     * When false the time picker is hidden, but date keeps the hour and minute it started with,
     * and those reach the listener unchanged.
     */
    private var timeMode: Boolean = false
    private var title: String = ""

    interface DateTimeSelectListener {
        /**
         * Called when date is selected.
         *
         * @param date selected date value.
         */
        fun onDateTimeConfirmed(date: DateTime)

        /**
         * Called when date is cleared.
         */
        fun onDateTimeCancelled()

        /**
         * Called when date picker is dismissed.
         */

        fun onDismissed()

    }

    /**
     * WRAP_CONTENT lets the sheet take the height of its content, paired with getSheetMode
     * returning FIXED.
     */
    override fun getFixedHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    /**
     * Only hour and minute change; the seconds and milliseconds carried over from the initial date
     * stay as they were.
     */
    private fun onTimeChanged(timePicker: TimePicker?, hour: Int, minute: Int) {
        date = date.withHourOfDay(hour)
        date = date.withMinuteOfHour(minute)
    }

    /**
     * DatePicker gives a 0-based month and Joda months are 1-based, so March arrives as 2 and is
     * stored as 3. Month is set before day: from February 10, picking March 31 gives March 10 and
     * then March 31, whereas setting day 31 on the February date first would throw.
     */
    private fun onDateChanged(datePicker: DatePicker?, year: Int, month: Int, day: Int) {
        date = date.withYear(year)
        date = date.withMonthOfYear(month + 1)
        date = date.withDayOfMonth(day)
    }

    private fun onConfirmClicked(view: View) {
        listener?.onDateTimeConfirmed(date)
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        listener?.onDateTimeCancelled()
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needs binding from onCreateView and date from onCreate, which the fragment lifecycle
        // runs before this method.
        val year = date.year
        val month = date.monthOfYear
        val day = date.dayOfMonth
        val hour = date.hourOfDay
        val minute = date.minuteOfHour
        binding.timePicker.currentHour = hour
        binding.timePicker.currentMinute = minute
        binding.timePicker.setOnTimeChangedListener { timePicker, hour, minute ->
            onTimeChanged(timePicker, hour, minute)
        }
        // init takes a 0-based month, hence month - 1, so a March date is given to the picker as
        // 2.
        binding.datePicker.init(year, month - 1, day) { datePicker, yearNew, monthNew, dayNew ->
            onDateChanged(datePicker, yearNew, monthNew, dayNew)
        }
        binding.dialogConfirm.setOnClickListener {
            onConfirmClicked(it)
        }
        binding.dialogClear.setOnClickListener {
            onCancelClicked(it)
        }
        if(timeMode) {
            show(binding.timePicker)
        }
        else {
            hide(binding.timePicker)
        }

        // The platform header is hidden only when its id resolves and that view exists inside this
        // picker; otherwise the picker keeps its header.
        val headerId = dateHeaderId()
        if(headerId != Int.MIN_VALUE) {
            val headerView = binding.datePicker.findViewById<View>(headerId)
            if(headerView != null) {
                hide(headerView)
            }
        }

        binding.dialogTitle.text = title
    }

    override fun getSheetMode(): HeightMode {
        return HeightMode.FIXED
    }

    override fun onDismiss() {
        super.onDismiss()
        // The listener hears about the dismissal after the base class has handled it.
        listener?.onDismissed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragment = parentFragment
        val activity = activity
        // The parent fragment takes precedence over the activity when both implement the listener.
        if (fragment is DateTimeSelectListener) {
            listener = fragment
        } else if (activity is DateTimeSelectListener) {
            listener = activity
        }
        if (arguments != null) {
            // A missing or non-DateTime argument falls back to DateTime(DateTimeUtils.currentTimeMillis()), so date is
            // always initialised before onViewCreated.
            date = requireArguments().getSerializable("arg_date") as? DateTime
                ?: DateTime(DateTimeUtils.currentTimeMillis())
            timeMode =
                requireArguments().getBoolean("arg_date_time_mode")
            title = requireArguments().getString("arg_title") ?: ""
        } else {
            // Without arguments, timeMode stays false and title stays empty.
            date = DateTime(DateTimeUtils.currentTimeMillis())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding must be assigned here, before onViewCreated reads it, because any earlier
        // lateinit access would throw.
        binding = DialogDateTimeBinding.inflate(layoutInflater, container, false)
        return binding.root
    }
}

/** The id of the date picker's own header view, or Int.MIN_VALUE when the platform has none. */
private fun dateHeaderId(): Int {
    val id = android.content.res.Resources.getSystem().getIdentifier("date_picker_header", "id", "android")
    // getIdentifier reports a missing resource as 0, which is turned into the sentinel that
    // onViewCreated checks.
    return if (id != 0) id else Int.MIN_VALUE
}

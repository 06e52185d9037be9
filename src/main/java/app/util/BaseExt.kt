/*
 * Collects Android extension helpers: view visibility, padding and backgrounds, keyboard and hint
 * handling, tag-keyed fragment swaps, clipboard and new-task launches, forced logout, and
 * Joda-Time parsing, formatting and day arithmetic. The date helpers share DATE_FORMATTER and the
 * device's default zone, and dayDifference builds on daysInYear and daysInMonth. Parse, selection
 * and launch failures are logged through Logger and become an empty string, null or no action.
 */
package app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import account.UserCenter
import com.norlavik.android.app.base.BaseApplication
import app.base.ExitDialogFragment
import com.norlavik.android.app.base.R
import com.norlavik.android.app.base.ui.BaseActivity
import push.PushCenter
import ui.base.BaseBindingFragment
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Instant
import org.joda.time.format.DateTimeFormat
import java.util.Locale

/**
 * The quoted T and Z are literal characters, and printing and parsing both use the default zone,
 * so a print-then-parse round trip keeps local wall time to the millisecond.
 */
val DATE_FORMATTER =
    DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        .withZone(DateTimeZone.getDefault())

/**
 * Null or empty input gives an empty string, and "abc" gives "c".
 */
fun String?.lastChar(): String = if (isNullOrEmpty()) "" else substring(this.length - 1)

fun Context.copyToClipboard(text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("text", text)
    clipboard.setPrimaryClip(clip)
}

fun EditText.setCursorPosition(position: Int) {
    try {
        // A position past the text length makes setSelection throw; the error is logged instead of
        // propagating.
        setSelection(position)
    } catch (e: Exception) {
        Logger.d("BaseExt", e)
    }
}

fun View.setRoundedBackground(@ColorRes color: Int) {
    val drawable = GradientDrawable().apply {
        // The resource colour is resolved against this view's context, and the new drawable
        // replaces any existing background.
        setCornerRadius(DisplayUtils.dp(12f).toFloat())
        setColor(ContextCompat.getColor(context, color))
    }
    background = drawable
}

fun View.setDefaultPadding() {
    setPadding(DisplayUtils.dp(12f), DisplayUtils.dp(3f), DisplayUtils.dp(12f), DisplayUtils.dp(3f))
}

fun View.setPaddingHV(horizontal: Int, vertical: Int) {
    setPadding(horizontal, vertical, horizontal, vertical)
}

fun View.setSmallRoundedBackground(@ColorRes color: Int) {
    val drawable = GradientDrawable().apply {
        setCornerRadius(DisplayUtils.dp(4f).toFloat())
        setColor(ContextCompat.getColor(context, color))
    }
    background = drawable
}

fun ImageView.setImageTint(@ColorInt color: Int) {
    val tint = ColorStateList.valueOf(color)
    ImageViewCompat.setImageTintList(this, tint)
}

/**
 * Adds without a container, keyed by tag; an existing fragment under that tag is removed in the
 * same transaction, so only one remains. commit() is asynchronous, so the swap is not done on
 * return.
 */
fun BaseActivity<*>.replaceFragment(tag: String, newFragment: Fragment) {
    val existingFragment = supportFragmentManager.findFragmentByTag(tag)
    if (existingFragment != null) {
        supportFragmentManager.beginTransaction().remove(existingFragment).add(newFragment, tag)
            .commit()
    } else {
        supportFragmentManager.beginTransaction().add(newFragment, tag).commit()
    }
}

/**
 * Same remove-then-add swap as replaceFragment, but on this fragment's child fragment manager.
 */
fun BaseBindingFragment<*>.replaceHostFragment(tag: String, newFragment: Fragment) {
    val existingFragment = this.childFragmentManager.findFragmentByTag(tag)
    if (existingFragment != null) {
        this.childFragmentManager.beginTransaction().remove(existingFragment).add(newFragment, tag)
            .commit()
    } else {
        this.childFragmentManager.beginTransaction().add(newFragment, tag).commit()
    }
}

fun EditText.showKeyBoard() {
    // Focus and the keyboard request run 200 ms later, not immediately.
    postDelayed({
        requestFocus()
        DisplayUtils.showSoftKeyboard(this)
    }, 200)
}

fun BaseActivity<*>.showReloginDialog() {
    // The fixed tag makes a repeated call replace the open dialog rather than stack another.
    replaceFragment("tag_relogin_dialog", ExitDialogFragment.newInstance())
}

fun BaseBindingFragment<*>.showReloginDialogIfActivity() {
    // A detached fragment (null activity) or a host of another activity type does nothing.
    when (val activity = this.activity) {
        is BaseActivity<*> -> activity.showReloginDialog()
        else -> Unit
    }
}

fun Intent.startActivityInNewTask() {
    try {
        // Starting from the application context requires FLAG_ACTIVITY_NEW_TASK; the flag is added
        // to this intent itself, and a launch failure is only logged.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        BaseApplication.application.startActivity(this)
    } catch (e: Exception) {
        Logger.d("BaseExt", e)
    }
}

fun <T> MutableList<T>.swapItems(firstIndex: Int, secondIndex: Int) {
    // An index out of range makes the call a no-op.
    if (firstIndex in indices && secondIndex in indices) {
        val temp = this[firstIndex]
        this[firstIndex] = this[secondIndex]
        this[secondIndex] = temp
    }
}

fun fromMillis(millis: Long): DateTime =
    DATE_FORMATTER.parseDateTime(DATE_FORMATTER.print(Instant(millis)))

/**
 * An invalid pattern is caught and yields an empty string.
 */
fun formatMillis(millis: Long, formatString: String): String {
    return try {
        val dateTime = DateTimeFormat.forPattern(formatString)
            .withZone(DateTimeZone.getDefault())
        dateTime.print(Instant(millis))
    } catch (e: Exception) {
        Logger.d("BaseExt", e)
        ""
    }
}

fun String.formatIsoString(formatString: String): String {
    return try {
        val dateTime = DateTimeFormat.forPattern(formatString)
            .withZone(DateTimeZone.getDefault())
        // Expects ISO-8601 text; any parse or pattern failure gives an empty string.
        dateTime.print(Instant.parse(this))
    } catch (e: Exception) {
        Logger.d("BaseExt", e)
        ""
    }
}

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * The hint changes only after an edit, so its first state is left as laid out; the hint view is
 * looked up again on every change.
 */
fun EditText.bindHintVisibility() {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            if (TextUtils.isEmpty(s?.toString())) {
                findHintView()?.show()
            } else {
                findHintView()?.hide()
            }
        }
    })
}

fun TextView.setEmptyText() {
    setText(R.string.empty_text)
}

fun View.clearPadding() {
    setPadding(0, 0, 0, 0)
}

fun BaseActivity<*>.forceLogin() {
    // UserCenter and PushCenter logout run first, then the login route opens with this activity
    // before finishFlaggedActivities runs.
    UserCenter.getInstanceLazy().logout()
    PushCenter.getLazyInstance().logout()
    ARouter.getInstance().build("/login/loginOrRegister").navigation(this)
    BaseApplication.application.finishFlaggedActivities()
}

fun DateTime.compareWithNow(): CompareResult {
    val now = DateTime.now(DateTimeZone.getDefault())

    val sameYear = now.year == year
    val sameMonth = now.monthOfYear == monthOfYear
    // Year plus day of year fix the calendar day, so time of day is ignored.
    val sameDay = year == now.year && monthOfYear == now.monthOfYear && dayOfYear == now.dayOfYear

    return CompareResult(sameDay, sameMonth, sameYear)
}

fun daysInYear(year: Int): Int {
    var days = 0
    for (month in 1..12) {
        days += daysInMonth(month, year)
    }
    return days
}

fun daysInMonth(month: Int, year: Int): Int {
    return when (month) {
        1, 3, 5, 7, 8, 10, 12 -> 31
        // Gregorian rule: a century year is a leap year only when it is divisible by 400.
        2 -> if (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)) 29 else 28
        4, 6, 9, 11 -> 30
        else -> -1 // Invalid month
    }
}

/**
 * Null, unparsable or non-ISO input gives null; valid ISO-8601 text comes back in the default zone
 * via DATE_FORMATTER.
 */
fun parseDate(value: String?): DateTime? {
    if (value == null) {
        return null
    }
    return try {
        DATE_FORMATTER.parseDateTime(DATE_FORMATTER.print(Instant.parse(value)))
    } catch (e: Exception) {
        Logger.d("BaseExt", e)
        null
    }
}

fun View.disable() {
    isEnabled = false
}

fun BaseActivity<*>.removeFragment(tag: String) {
    val existingFragment = supportFragmentManager.findFragmentByTag(tag)
    if (existingFragment != null) {
        supportFragmentManager.beginTransaction().remove(existingFragment).commit()
    }
}

fun Canvas.drawTextCentered(text: String, targetRect: Rect, paint: Paint) {
    val fontMetrics = paint.fontMetricsInt // Get font metrics for accurate height
    // Centres the box from fontMetrics.top to bottom inside the rect: top 0, height 100, metrics
    // top -40 and bottom 10 give (100 - 10 - 40) / 2 = 25, then 25 + 40 = 65, so glyphs span 25 to
    // 75 around centre 50.
    val baseline =
        targetRect.top + (targetRect.height() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top

    // This changes the caller's Paint, and the setting stays after the call.
    paint.textAlign = Paint.Align.CENTER // Center horizontally

    // Draw the text at the calculated position
    drawText(
        text,                 // The text to draw
        targetRect.centerX().toFloat(), // X position (center)
        baseline.toFloat(),   // Y position (baseline)
        paint                 // Paint object for text styling
    )
}

fun View.enable() {
    isEnabled = true
}

fun TabLayout.makeTabsBold() {
    // Reacts only to later events, so a tab already selected when this is attached keeps its style
    // until an event reaches it.
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.let {
                // The text is trimmed and rebuilt as a new span, dropping surrounding whitespace
                // and earlier spans; a tab without text is skipped.
                val tabText = it.text?.trim()?.toString() ?: return@let
                val spannableString = SpannableString(tabText)
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    tabText.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                it.text = spannableString
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.let {
                val tabText = it.text?.trim()?.toString() ?: return@let
                val spannableString = SpannableString(tabText)
                spannableString.setSpan(
                    StyleSpan(Typeface.NORMAL),
                    0,
                    tabText.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                it.text = spannableString
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            tab?.let {
                val tabText = it.text?.trim()?.toString() ?: return@let
                val spannableString = SpannableString(tabText)
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    tabText.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                it.text = spannableString
            }
        }
    })
}

/**
 * Returns what follows the last dot: "clip.final.mp4" gives "mp4", while no dot or a trailing dot
 * gives an empty string.
 */
fun String.substringAfterLastDot(): String {
    if (TextUtils.isEmpty(this)) return ""
    val lastDotIndex = this.lastIndexOf('.')
    if (lastDotIndex <= -1) return ""
    return this.substring(lastDotIndex + 1)
}

fun capitalize(str: String?): String {
    return str?.takeIf { it.isNotEmpty() }?.run {
        substring(0, 1).uppercase(Locale.ROOT)
    } ?: ""
}


/**
 * Printed in the default zone, not in this DateTime's own zone.
 */
fun DateTime.format(pattern: String): String {
    return DateTimeFormat
        .forPattern(pattern)
        .withZone(DateTimeZone.getDefault())
        .print(this)
}

fun formatDateTime(date: String?): String {
    if (date == null) {
        return ""
    }
    return date.formatIsoString("yyyy/MM/dd HH:mm")
}

/**
 * Calendar days from this date to today, positive for past dates and negative for future ones,
 * ignoring time of day.
 */
fun DateTime.dayDifference(): Int {
    val now = DateTime.now(DateTimeZone.getDefault())
    val yearDiff = now.year - this.year
    val dayDiff = now.dayOfYear - this.dayOfYear

    if (yearDiff == 0) {
        return dayDiff
    }

    // A date in a later year gives a negative count.
    if (yearDiff < 0) {
        // Future year: the rest of the current year, plus this date's day of year, plus every full
        // year between.
        var ahead = this.dayOfYear + (daysInYear(now.year) - now.dayOfYear)
        for (i in now.year + 1 until this.year) {
            ahead += daysInYear(i)
        }
        return -ahead
    }

    // Past year: days left in this date's year plus today's day of year; day 364 of a 365-day year
    // and day 5 now gives 1 + 5 = 6.
    var days = now.dayOfYear + (daysInYear(this.year) - this.dayOfYear)

    if (yearDiff == 1) {
        return days
    }

    for (i in this.year + 1 until now.year) {
        days += daysInYear(i)
    }
    return days
}

fun EditText.findHintView(): TextView? {
    val parent = this.parent
    if (parent is ViewGroup) {
        // Searches the parent's subtree for hint_view, then hint_view1; null when the parent is
        // not a ViewGroup.
        return parent.findViewById<TextView>(R.id.hint_view) ?: parent.findViewById(R.id.hint_view1)
    }
    return null
}

/**
 * Uses the application context, so no Activity is needed.
 */
fun appString(resId: Int): String = BaseApplication.application.getString(resId)

fun View.hide() {
    // GONE frees the layout space, while makeInvisible keeps it.
    visibility = View.GONE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun DateTime.isBeforeToday(): Boolean {
    val now = DateTime.now(DateTimeZone.getDefault())

    // Check if the dates are the same
    if (this.year == now.year && this.monthOfYear == now.monthOfYear && this.dayOfYear == now.dayOfYear) {
        return false
    }
    // Check if this date is before now
    return this.isBefore(now)
}

fun DateTime.isLaterThanNow(): Boolean {
    val now = DateTime.now(DateTimeZone.getDefault())
    // Compares full instants, including time of day.
    return this.isAfter(now)
}


fun DateTime.isSameAsNow(): Boolean {
    val now = DateTime.now(DateTimeZone.getDefault())
    return year == now.year && monthOfYear == now.monthOfYear && dayOfYear == now.dayOfYear
}

/*
 * Builds small list-cell views and formats dates, numbers, column values and share text for
 * display. The top-level functions hold the logic, and the ItemFormatter object at the end
 * forwards each call to them unchanged. The four pattern fields below are read from string
 * resources, and only the timestamp formatters use them, in debug mode. Dates print with Joda-Time
 * in the device's default zone, except formatIsoDate, which prints UTC.
 */
package app.ui

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.util.DisplayUtils
import app.util.HostConfig
import app.util.Logger
import app.util.capitalize
import app.util.formatIsoString
import app.util.formatMillis
import app.util.fromMillis
import app.util.appString
import app.util.isSameAsNow
import app.util.parseDate
import com.norlavik.android.app.base.BaseApplication
import com.norlavik.android.app.base.widget.AvatarImageView
import com.norlavik.android.app.graphql.type.ColumnType
import com.norlavik.android.app.graphql.type.MemberStatus
import com.norlavik.android.app.graphql.type.NodeOutputType
import com.norlavik.android.app.graphql.type.UserType
import com.norlavik.android.app.provider.R
import com.norlavik.android.app.provider.db.entity.UserEntity
import com.norlavik.android.app.provider.model.FileColumnData
import androidx.core.content.ContextCompat
import org.joda.time.format.DateTimeFormat
import org.joda.time.DateTimeZone
import org.joda.time.DateTime

/**
 * Read once, when the file's class is initialized; nothing in this file reassigns these fields, so
 * a later locale change is not picked up.
 */
private var historyTodayFormat = appString(R.string.history_today_format)

private var taskAmFormat = appString(R.string.task_am_format)

private var taskPmFormat = appString(R.string.task_pm_format)

private var commentTodayFormat = appString(R.string.comment_today_format)

/**
 * Returns a box with the checkbox background; only checked == true adds the 24dp tick image
 * centred inside, so false and null both give an empty box.
 */
fun createCheckboxView(checked: Boolean?, context: Context): View {

    return FrameLayout(context).apply {

        if (checked == true)  {
            val imageView = ImageView(context).apply {
                setImageResource(R.drawable.ic_file_checked)
            }
            addView(imageView, DisplayUtils.dp(24f), DisplayUtils.dp(24f))
            (imageView.layoutParams as? FrameLayout.LayoutParams)?.gravity = Gravity.CENTER
        }
        setBackgroundResource(R.drawable.bg_checkbox)
    }
}

/**
 * A null user is drawn from a placeholder entity named with the user_not_exist string, and because
 * isActived stays false it gets the dimmed style.
 */
fun createUserChipView(user: UserEntity?, context: Context, workspaceId: String): View {
    val userItem = user ?: UserEntity().also {
        it.nickName = context.getString(R.string.user_not_exist)
    }

    var isActived = false

    if (user != null) {
        val userId = user.id
        val userTypeInfo = user.userTypeInfo
        Logger.debug("FileExt", "$userId = $userTypeInfo")

        val statusInfo = user.statusInfo
        Logger.debug("FileExt", "$userId = $statusInfo")

        // Keys pair the workspace id with the string form of the enum value. The user counts as
        // active only if userTypeInfo holds the NORMAL key and statusInfo holds the ACTIVE key for
        // this same workspace.
        val keyType = "$workspaceId=${UserType.NORMAL}"
        Logger.debug("FileExt", "$userId = $keyType")
        val keyStatus = "$workspaceId=${MemberStatus.ACTIVE}"
        Logger.debug("FileExt", "$userId = $keyStatus")

        isActived = userTypeInfo.contains(keyType) && statusInfo.contains(keyStatus)
    }

    // Active users get grey0 text, bg_user_info and a fully opaque avatar; everyone else gets
    // grey2, the invalid background and half alpha.
    val textColor = if (isActived) {
        R.color.grey0
    } else {
        R.color.grey2
    }

    val messageBackground = if (isActived) {
        R.drawable.bg_user_info
    } else {
        R.drawable.bg_user_info_invalid
    }

    val imageColorAlpha = if (isActived) {
        1.0f
    } else {
        0.5f
    }

    return LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        setBackgroundResource(messageBackground)
        setPadding(DisplayUtils.dp(3f), 0, DisplayUtils.dp(8f), 0)
        addView(AvatarImageView(context).apply {
            alpha = imageColorAlpha
            loadAvatarWithColor(userItem.smallImage, capitalize(userItem.nickName), userItem.color)

        }, DisplayUtils.dp(20f), DisplayUtils.dp(20f))
        gravity = Gravity.CENTER_VERTICAL
        addView(TextView(context).apply {
            text = userItem.nickName
            setPadding(DisplayUtils.dp(5f), 0, 0, 0)
            // Long names are cut with an ellipsis on one line, so the chip stays one line high.
            ellipsize = TextUtils.TruncateAt.END
            setSingleLine()
            setTextColor(ContextCompat.getColor(context, textColor))
            textSize = 13f
        }, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}


/**
 * A pattern Joda cannot parse throws, and the catch then prints with the default pattern, so the
 * caller gets a string instead of an exception.
 */
fun DateTime.formatDateTime(format: String = "YYYY/MM/dd HH:mm"): String {
    return try {
        DateTimeFormat.forPattern(format).withZone(DateTimeZone.getDefault()).print(this)
    } catch (e: Exception) {

        DateTimeFormat.forPattern("YYYY/MM/dd HH:mm").withZone(DateTimeZone.getDefault()).print(this)
    }
}

/**
 * Only the listed column types have a text form. Any other type, and any listed type whose value
 * is null or empty, shows the noname_record string.
 */
fun FileColumnData.cellDisplayText(context: Context): String {
    val emptyText = context.getString(R.string.noname_record)
    return when (type) {
        ColumnType.TEXT -> {
            text_item?.value.takeIf { !it.isNullOrEmpty() } ?: emptyText
        }
        ColumnType.LONG_TEXT -> {
            long_text_item?.value.takeIf { !it.isNullOrEmpty() } ?: emptyText
        }
        ColumnType.FORMULA -> {
            formula_item?.string_value.takeIf { !it.isNullOrEmpty() } ?: emptyText
        }
        ColumnType.DATETIME -> {
            time_item?.value.takeIf { !it.isNullOrEmpty() } ?: emptyText
        }
        ColumnType.NUMBER -> {
            // Prints with no decimals, rounding half up, so 3.6 becomes "4" and 2.5 becomes "3".
            number_item.takeIf { it != null }?.let {
                String.format("%.0f", it.value)
            } ?: emptyText
        }
        ColumnType.AUTO_NUMBER -> {
            auto_number_item.takeIf { it != null }?.let {
                String.format("%d", it.value)
            } ?: emptyText
        }
        ColumnType.EMAIL -> {
            email_item?.value.takeIf { !it.isNullOrEmpty() }?:emptyText
        }
        ColumnType.PHONE -> {
            phone_item?.value.takeIf{ !it.isNullOrEmpty() }?:emptyText
        }
        else -> emptyText
    }
}

/**
 * TABLE and SYNC_TABLE share one title template, and every unlisted type uses the tuple template.
 * mTitle fills the template, and the description is the all_share_desc string for every type.
 */
fun shareTitleAndDesc(
    type: NodeOutputType,
    mTitle: String,
    mDesc: String
): Pair<String, String> {
    val resId = when(type) {
        NodeOutputType.FOLDER -> {
            R.string.folder_share_title
        }
        NodeOutputType.TABLE -> {
            R.string.table_share_title
        }
        NodeOutputType.SYNC_TABLE -> {
            R.string.table_share_title
        }
        NodeOutputType.VIEW -> {
            R.string.view_share_title
        }
        NodeOutputType.DASHBOARD -> {
            R.string.dashboard_share_title
        }
        else -> R.string.tuple_share_title
    }

    val shareTitle = BaseApplication.application.getString(resId, mTitle)
    val shareDesc = BaseApplication.application.getString(R.string.all_share_desc)
    return Pair(shareTitle, shareDesc)
}

/**
 * A null dateTime fails at !!, lands in the catch and returns null after logging. Otherwise the
 * time prints in UTC with milliseconds, so 09:05 local in a UTC+2 zone prints as 07:05:00.000Z.
 */
fun formatIsoDate(dateTime: DateTime?): String? {
    return try {
        DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(DateTimeZone.UTC).print(dateTime!!)
    } catch (e: Exception) {
        Logger.error("TextCellItem", e)
        null
    }
}

/**
 * precise sets the decimals (3 when null), and the comma flag adds locale grouping that is
 * stripped when showDivide is false. In a comma-grouping locale, 1234.5 with precise 2 gives
 * "1,234.50", or "1234.50" without dividers.
 */
fun formatNumber(number: Double, precise: Int?, showDivide: Boolean): String {
    val format = precise?.let { "%,.${precise}f" } ?: "%,.3f"
    val formattedNumber = String.format(format, number)
    val trimmedNumber = formattedNumber.replace(",", "")

    return if (showDivide) formattedNumber else trimmedNumber
}

/**
 * null gives an empty string. When isSameAsNow is true a today pattern is used, otherwise the full
 * date and time; in debug mode the today pattern is comment_today_format rather than the literal.
 */
fun formatTimestamp(timestamp: Long?): String {
    if (timestamp == null) return ""

    val targetDate = fromMillis(timestamp)
    val formatText = if (targetDate.isSameAsNow()) {
        if (HostConfig.isDebugMode()) commentTodayFormat else "'Today' HH:mm"
    } else {
        "YYYY-MM-dd HH:mm"
    }

    return formatMillis(timestamp, formatText)
}

/**
 * Same as formatTimestamp, except that debug mode takes the today pattern from
 * history_today_format.
 */
fun formatTimestampShort(timestamp: Long?): String {
    if (timestamp == null) return ""

    val targetDate = fromMillis(timestamp)
    val formatText = if (targetDate.isSameAsNow()) {
        if (HostConfig.isDebugMode()) historyTodayFormat else "'Today' HH:mm"
    } else {
        "YYYY-MM-dd HH:mm"
    }
    return formatMillis(timestamp, formatText)
}

/**
 * Text that parseDate cannot read gives an empty string. Readable text picks the pattern by
 * comparing with now, then formatIsoString reformats the original string.
 */
fun formatTimestampText(timestampText: String?): String {
    if (timestampText == null) return ""
    val targetDate = parseDate(timestampText) ?: return ""

    val formatText = if (targetDate.isSameAsNow()) {
        if (HostConfig.isDebugMode()) commentTodayFormat else "'Today' HH:mm"
    } else {
        "YYYY-MM-dd HH:mm"
    }
    return timestampText.formatIsoString(formatText)
}

/**
 * Before 12 the AM pattern is used and from 12 on the PM pattern. The two differ only in debug
 * mode, where both come from resources.
 */
fun DateTime.formatTimeOfDay(): String {
    val formatText = if (hourOfDay < 12) {
        if (HostConfig.isDebugMode()) taskAmFormat else "MM-dd HH:mm a"
    } else {
        if (HostConfig.isDebugMode()) taskPmFormat else "MM-dd HH:mm a"
    }

    return DateTimeFormat.forPattern(formatText).withZone(DateTimeZone.getDefault()).print(this)
}

/**
 * The formatters above as members, for the callers that name them as ItemFormatter.x(...).
 */
object ItemFormatter {
    fun createCheckboxView(checked: Boolean?, context: Context): View =
        app.ui.createCheckboxView(checked, context)

    fun createUserChipView(user: UserEntity?, context: Context, workspaceId: String): View =
        app.ui.createUserChipView(user, context, workspaceId)

    /**
     * The default pattern matches the extension's, so omitting it gives the same output.
     */
    fun formatDateTime(dateTime: DateTime, format: String = "YYYY/MM/dd HH:mm"): String =
        dateTime.formatDateTime(format)

    fun cellDisplayText(column: FileColumnData, context: Context): String = column.cellDisplayText(context)

    fun shareTitleAndDesc(type: NodeOutputType, mTitle: String, mDesc: String): Pair<String, String> =
        app.ui.shareTitleAndDesc(type, mTitle, mDesc)

    fun formatIsoDate(dateTime: DateTime?): String? = app.ui.formatIsoDate(dateTime)

    fun formatNumber(number: Double, precise: Int?, showDivide: Boolean): String =
        app.ui.formatNumber(number, precise, showDivide)

    fun formatTimestamp(timestamp: Long?): String = app.ui.formatTimestamp(timestamp)

    fun formatTimestampShort(timestamp: Long?): String = app.ui.formatTimestampShort(timestamp)

    fun formatTimestampText(timestampText: String?): String = app.ui.formatTimestampText(timestampText)
}

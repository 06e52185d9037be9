/*
 * Binds one notification to a list row. The type string is decoded, and a matching branch builds
 * the title by formatting a localized template with "|" for each argument, splitting on "|" and
 * inserting styled parameter text between the pieces. The same branch picks the person behind the
 * avatar and may fill the comment or description area and the access-request buttons. The local
 * flags hasComment and hasDescription carry results from the type branches to the final visibility
 * step, so that step must run after the branches. Clicks on approve, reject or reply call the view
 * model and mark the notification read if it was unread when bound.
 */
package app.notification.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import app.notification.databinding.NotificationItemBinding
import app.notification.util.CenteredImageSpan
import app.notification.util.NotifyIconCache
import app.notification.util.formatTimeText
import notification.NotificationListViewModel
import com.alibaba.android.arouter.launcher.ARouter
import app.ui.BitmapListener
import androidx.core.content.ContextCompat
import app.util.Logger
import app.util.capitalize
import app.util.formatDateTime
import util.hide
import util.show
import app.widget.BaseViewHolder
import com.norlavik.android.app.base.model.User
import com.norlavik.android.app.notification.R
import com.norlavik.android.app.notification.model.NotificationParams
import com.norlavik.android.app.provider.model.PresetRoleId
import com.norlavik.android.app.provider.model.notification.NEW_PERMISSION_MAP
import com.norlavik.android.app.provider.model.notification.NodeType
import com.norlavik.android.app.provider.model.notification.Notification
import com.norlavik.android.app.provider.model.notification.NotificationData
import com.norlavik.android.app.provider.model.notification.NotificationItem
import com.norlavik.android.app.provider.model.notification.NotificationStatus
import com.norlavik.android.app.provider.model.notification.NotificationStructContent
import com.norlavik.android.app.provider.model.notification.NotificationType
import com.norlavik.android.app.provider.model.notification.StructuredType
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import imageloader.clearImage

/**
 * workspaceId is passed to comment rendering, context supplies strings, colors and navigation, and
 * viewModel receives access-request decisions and read marks.
 */
class NotificationViewHolder(
    mBinding: NotificationItemBinding,
    val workspaceId: String,
    val context: Context,
    val viewModel: NotificationListViewModel
) : BaseViewHolder<Notification>(mBinding) {

    /**
     * Order matters: the type branches set the title, the avatar user and the two flags, then read
     * styling, the subtitle and the comment area are applied from those results.
     */
    override fun bind(position: Int, notice: Notification) {
        val binding = binding as NotificationItemBinding
        val data = notice.data

        // A type string that matches no enum constant is logged and treated as null. The item then
        // shows the "unknown" title with a cleared avatar.
        val notificationType = data.type?.let {
            try {
                NotificationType.valueOf(it)
            } catch (e: Exception) {
                Logger.d("BaseExt", e)
                null
            }
        }

        // user stays null for system-style types such as task reminders and automation, and
        // bindAvatar then picks a fixed drawable instead of a person avatar.
        var user: User? = null
        var hasComment = false
        var hasDescription = false
        // For an unparsable or missing type, bindAvatar is not reached, so the avatar is only
        // cleared here.
        if (notificationType == null) {
            binding.title.setText(R.string.notification_unknown)
            hide(binding.permissionLayout)
            binding.titleImg.clearImage()
        }
        else {
            // Hidden by default for every known type; only the ACCESS_REQUEST branch shows it
            // again.
            hide(binding.permissionLayout)
            when (notificationType) {
                //工作区邀请
                NotificationType.INVITED_TO_WORKSPACE -> {
                    // The order of params must match the order of the "|" placeholders in the
                    // formatted template: inviter first, workspace second.
                    val params = listOf(
                        NotificationParams(data.inviterName),
                        NotificationParams(data.workspaceName, type = NotificationItem.WorkSpace)
                    )

                    // Each format argument is "|", so a template such as "%1$s invited you to
                    // %2$s" becomes "| invited you to |", which splits into ["", " invited you to
                    // ", ""]: three pieces for two params, as buildSpannedText requires.
                    binding.title.text = buildSpannedText(context,
                        context.getString(R.string.notification_invitedToWorkspace, "|", "|"), params)

                    user = User(
                        nickName = data.inviterName,
                        smallImage = data.inviterSmallImage,
                        color = data.inviterColor
                    )
                }
                //工作区踢出
                NotificationType.REMOVED_FROM_WORKSPACE -> {
                    val params = listOf(
                        NotificationParams(data.workspaceName, type = NotificationItem.WorkSpace)
                    )

                    // isColor = false asks applyPrefixIcon for grey folder, file or dashboard
                    // icons; the workspace icon has no grey form, so it is unaffected.
                    binding.title.text = buildSpannedText(context,
                        context.getString(R.string.notification_removedFromWorkspace, "|"), params, false)

                    binding.title.setTextColor(ContextCompat.getColor(context, R.color.grey1))
                }
                //文件夹邀请
                NotificationType.INVITED_TO_NODE -> {
                    val params = listOf(
                        NotificationParams(data.inviterName),
                        NotificationParams(data.nodeName, type = NotificationItem.Node, nodeType = data.nodeType)
                    )

                    // nodeType is compared with enum names as strings; any other value, null
                    // included, falls through to the table wording.
                    binding.title.text =
                        if (data.nodeType == NodeType.FOLDER.name)
                            buildSpannedText(context,context.getString(R.string.notification_invitedToFolder,"|","|"), params)
                        else if (data.nodeType == NodeType.DASHBOARD.name)
                            buildSpannedText(context,context.getString(R.string.notification_invitedToDashboard,"|","|"), params)
                        else if (data.nodeType == NodeType.TASKFLOW.name)
                            buildSpannedText(context,context.getString(R.string.notification_invitedToTaskflow,"|","|"), params)
                        else
                            buildSpannedText(context,context.getString(R.string.notification_invitedToTable,"|","|"), params)

                    user = User(
                        nickName = data.inviterName,
                        smallImage = data.inviterSmallImage, color = data.inviterColor
                    )
                }
                //文件夹被踢出
                NotificationType.REMOVED_FROM_NODE -> {
                    val params = listOf(
                        NotificationParams(data.nodeName, type = NotificationItem.Node, nodeType = data.nodeType)
                    )

                    binding.title.text =
                        if (data.nodeType == NodeType.FOLDER.name)
                            buildSpannedText(context,context.getString(R.string.notification_removeFromFolder,"|"), params,false)
                        else if (data.nodeType == NodeType.DASHBOARD.name)
                            buildSpannedText(context,context.getString(R.string.notification_removeFromDashboard,"|"), params,false)
                        else if (data.nodeType == NodeType.TASKFLOW.name)
                            buildSpannedText(context,context.getString(R.string.notification_removeFromTaskflow,"|"), params,false)
                        else
                            buildSpannedText(context,context.getString(R.string.notification_removeFromTable,"|"), params,false)

                    binding.title.setTextColor(ContextCompat.getColor(context, R.color.grey1))
                }
                //文件夹申请
                NotificationType.ACCESS_REQUEST -> {

                    // The permission name is mapped to a PresetRoleId and then to a string
                    // resource id. A name that matches no constant throws from valueOf and is
                    // turned into 0, as is a role missing from the map.
                    val model = try {
                        NEW_PERMISSION_MAP[PresetRoleId.valueOf(data.permission)] ?: 0
                    }catch (e: Exception){
                        Logger.d("NotificationViewHolder",e)
                        0
                    }

                    // The third parameter stays in the list even when empty, so there are still
                    // three params for the three "|" placeholders and the split count check
                    // passes.
                    val params = listOf(
                        NotificationParams(data.applicantName),
                        NotificationParams(data.nodeName, type = NotificationItem.Node, nodeType = data.nodeType),
                        NotificationParams(if (model != 0) context.getString(model) else "")
                    )

                    binding.title.text =
                        if (data.nodeType == NodeType.FOLDER.name)
                            buildSpannedText(context,context.getString(R.string.notification_accessRequest,"|","|","|"), params)
                        else if (data.nodeType == NodeType.DASHBOARD.name)
                            buildSpannedText(context,context.getString(R.string.notification_accessRequest,"|","|","|"), params)
                        else
                            buildSpannedText(context,context.getString(R.string.notification_accessRequest,"|","|","|"), params)

                    binding.title.setTextColor(ContextCompat.getColor(context, R.color.grey1))

                    user = User(
                        nickName = data.applicantName
                    )

                    // The description goes into the shared content view; hasDescription later
                    // makes the comment layout visible without the reply button.
                    if (!TextUtils.isEmpty(data.description)) {
                        binding.content.text = data.description
                        hasDescription = true
                    }

                    // APPROVED, EXPIRED and REJECTED show only a status label, PENDING shows the
                    // two action buttons, and any other status hides the whole permission layout
                    // again.
                    show(binding.permissionLayout)
                    if (data.status == NotificationStatus.APPROVED.name){
                        hide(binding.permissionReject)
                        hide(binding.permissionApprove)
                        show(binding.permissionStatus)
                        binding.permissionStatus.setText(R.string.notification_approve_status)
                    }
                    else if (data.status == NotificationStatus.EXPIRED.name){
                        hide(binding.permissionReject)
                        hide(binding.permissionApprove)
                        show(binding.permissionStatus)
                        binding.permissionStatus.setText(R.string.notification_expire_status)
                    }
                    else if (data.status == NotificationStatus.REJECTED.name){
                        hide(binding.permissionReject)
                        hide(binding.permissionApprove)
                        show(binding.permissionStatus)
                        binding.permissionStatus.setText(R.string.notification_reject_status)
                    }
                    else if (data.status == NotificationStatus.PENDING.name){
                        show(binding.permissionReject)
                        // Reject sends false as the last argument and approve sends true;
                        // otherwise both send the same request fields.
                        binding.permissionReject.setOnClickListener {
                            viewModel.updateAccessRequest(data.accessId,data.workspaceId,data.nodeId,data.permission,false)

                            // notice.isRead is the value captured at bind time, so a click marks
                            // the notification read only if it was unread when the row was bound.
                            if (!notice.isRead) {
                                val ids = ArrayList<String>()
                                ids.add(notice.id)
                                viewModel.markNotificationsRead(ids)
                            }
                        }

                        show(binding.permissionApprove)
                        binding.permissionApprove.setOnClickListener {
                            viewModel.updateAccessRequest(data.accessId,data.workspaceId,data.nodeId,data.permission,true)

                            if (!notice.isRead) {
                                val ids = ArrayList<String>()
                                ids.add(notice.id)
                                viewModel.markNotificationsRead(ids)
                            }
                        }

                        hide(binding.permissionStatus)
                    }else{
                        hide(binding.permissionLayout)
                    }
                }
                //文件夹申请拒绝
                NotificationType.ACCESS_REQUEST_REJECTED -> {

                    val model = try {
                        NEW_PERMISSION_MAP[PresetRoleId.valueOf(data.permission)] ?: 0
                    }catch (e: Exception){
                        Logger.d("NotificationViewHolder",e)
                        0
                    }

                    val params = listOf(
                        NotificationParams(data.nodeName, type = NotificationItem.Node, nodeType = data.nodeType),
                        NotificationParams(if (model != 0) context.getString(model) else "")
                    )

                    binding.title.text =
                        if (data.nodeType == NodeType.FOLDER.name)
                            buildSpannedText(context,context.getString(R.string.notification_accessRequestRejected,"|","|"), params)
                        else if (data.nodeType == NodeType.DASHBOARD.name)
                            buildSpannedText(context,context.getString(R.string.notification_accessRequestRejected,"|","|"), params)
                        else
                            buildSpannedText(context,context.getString(R.string.notification_accessRequestRejected,"|","|"), params)

                    binding.title.setTextColor(ContextCompat.getColor(context, R.color.grey1))
                }

                //任务流任务
                NotificationType.TASKFLOW_TASK -> {

                    val params = listOf(
                        NotificationParams(data.nodeName),
                        NotificationParams(data.subject)
                    )

                    // Only APPROVE, FILL_IN and START node types have a template; any other type
                    // leaves model at 0 and the title empty.
                    val model = when {
                        data.nodeType == NodeType.APPROVE.name -> R.string.notification_approve_taskflow
                        data.nodeType == NodeType.FILL_IN.name -> R.string.notification_fillin_taskflow
                        data.nodeType == NodeType.START.name ->  R.string.notification_start_taskflow
                        else -> 0
                    }

                    // Two "|" arguments match the two params, node name then subject.
                    binding.title.text = if (model != 0) buildSpannedText(context, context.getString(model, "|", "|"), params) else ""
                    binding.title.setTextColor(ContextCompat.getColor(context, R.color.grey1))
                }
                //任务流过期任务
                NotificationType.TASKFLOW_EXPIRING_TASK -> {

                    val params = listOf(
                        NotificationParams(data.nodeName),
                        NotificationParams(data.subject),
                        NotificationParams(data.content)
                    )

                    val model = when {
                        data.nodeType == NodeType.APPROVE.name -> R.string.notification_expire_approve_taskflow
                        data.nodeType == NodeType.FILL_IN.name -> R.string.notification_expire_fillin_taskflow
                        else -> 0
                    }

                    // Three "|" arguments match node name, subject and content.
                    binding.title.text = if (model != 0) buildSpannedText(context, context.getString(model, "|", "|","|"), params) else ""
                    binding.title.setTextColor(ContextCompat.getColor(context, R.color.grey1))
                }

                //@你
                NotificationType.COMMENT_MENTION -> {


                    // When visibleName is present, the two-placeholder template naming the record
                    // is used; otherwise the older one-placeholder template names only the sender.
                    if (!TextUtils.isEmpty(data.visibleName)) {
                        val params = listOf(
                            NotificationParams(data.fromUserName),
                            NotificationParams(data.visibleName,type = NotificationItem.Record)
                        )
                        binding.title.text = buildSpannedText(context, context.getString(R.string.notification_commentMention, "|", "|"), params)

                    } else {
                        val params = listOf(
                            NotificationParams(data.fromUserName)
                        )

                        binding.title.text = buildSpannedText(context, context.getString(R.string.notification_commentMention_old,"|"), params)
                    }

                    // bindComment fills the content view and wires the reply button only when the
                    // comment is non-empty, and returns whether it did.
                    hasComment = bindComment(
                        notificationId = notice.id,
                        workspaceId = workspaceId,
                        data = data,
                        type = notificationType,
                        read = notice.isRead
                    )

                    user = User(
                        nickName = data.fromUserName,
                        smallImage = data.fromUserSmallImage, color = data.fromUserColor
                    )
                }
                //文件邀请
                NotificationType.COLLABORATOR_ADD_TO_RECORD -> {
                    val params = listOf(
                        NotificationParams(data.fromUserName),
                        NotificationParams(data.rowVisibleName,type = NotificationItem.Record)
                    )

                    binding.title.text = buildSpannedText(context, context.getString(R.string.notification_invitedToRecord, "|", "|"), params)

                    user = User(
                        nickName = data.fromUserName,
                        smallImage = data.fromUserSmallImage,
                        color = data.fromUserColor
                    )
                }
                //评论回复
                NotificationType.NEW_COMMENT -> {

                    // The row name is preferred; visibleName is used only when rowVisibleName is
                    // empty.
                    val name = if (data.rowVisibleName.isNotEmpty()) data.rowVisibleName else data.visibleName
                    val params = listOf(
                        NotificationParams(data.fromUserName),
                        NotificationParams(name,type = NotificationItem.Record)
                    )
                    binding.title.text = buildSpannedText(context, context.getString(R.string.notification_newComment, "|", "|"), params)

                    hasComment = bindComment(
                        notificationId = notice.id,
                        workspaceId = workspaceId,
                        data = data,
                        type = notificationType,
                        read = notice.isRead
                    )

                    user = User(
                        nickName = data.fromUserName,
                        smallImage = data.fromUserSmallImage, color = data.fromUserColor
                    )
                }
                //任务提醒
                NotificationType.TASK_REMINDER -> {
                    // The due time is first formatted into the head string, which is then inserted
                    // as the first param, so the whole head gets the highlighted grey0 style
                    // rather than the template style.
                    val dueTime = formatDateTime(data.endTime)

                    val head = context.getString(R.string.notification_taskReminder_head, dueTime)

                    val params = listOf(
                        NotificationParams(head),
                        NotificationParams(data.taskName,type = NotificationItem.Record)
                    )

                    binding.title.text = buildSpannedText(context, context.getString(R.string.notification_taskReminder, "|", "|"), params)
                }
                //自动化
                NotificationType.AUTOMATION -> {
                    // Structured content is colored piece by piece; without it, the whole
                    // compatibleContent string is shown in a single style.
                    if (data.structuredContent.isNotEmpty()) {
                        binding.title.text = buildStructuredSpan(context, structuredList = data.structuredContent)
                    } else {
                        binding.title.text = buildPlainSpan(context, content = notice.compatibleContent)
                    }
                }
                //其他
                else -> {
                    // Covers every NotificationType constant not handled above; unlike the
                    // null-type path, it still goes through bindAvatar with a null user.
                    binding.title.text = buildPlainSpan(context, content = context.getString(R.string.notification_unknown))
                }
            }

            // Reached for every known type, after the branch has decided whether user is set.
            bindAvatar(binding,user,notificationType)
        }

        // The span helpers put a ForegroundColorSpan over every character they build, so this text
        // color mainly shows on titles set without spans, such as the unknown-type string.
        if (notice.isRead) {
            binding.title.setTextColor(ContextCompat.getColor(itemView.context, R.color.common_text_normal))
            binding.subtitle.setTextColor(ContextCompat.getColor(itemView.context, R.color.common_text_normal))
            hide(binding.titleBadge)
        } else {
            binding.title.setTextColor(ContextCompat.getColor(itemView.context, R.color.common_text_black))
            binding.subtitle.setTextColor(ContextCompat.getColor(itemView.context, R.color.common_text_normal))
            show(binding.titleBadge)
        }

        // Parts are joined with " · " and each is added only when non-empty; for example, time
        // "2h" and table "Tasks" with no automation or taskflow give "2h · Tasks".
        val builder = StringBuilder()
        builder.append(formatTimeText(notice.createdAt))
        if (!TextUtils.isEmpty(data.tableName)) {
            builder.append(" · ")
            builder.append(data.tableName)
        }
        if (!TextUtils.isEmpty(data.automationName)) {
            builder.append(" · ")
            builder.append(data.automationName)
        }

        if (!TextUtils.isEmpty(data.taskflowName)) {
            builder.append(" · ")
            builder.append(context.getString(R.string.notification_taskflow_from, data.taskflowName))
        }
        binding.subtitle.setText(builder.toString())

        // A comment shows both the comment layout and the reply button; a description alone shows
        // only the layout; with neither, both stay hidden.
        if (hasComment) {
            show(binding.commentLayout)
            show(binding.commentReply)
        } else {
            hide(binding.commentLayout)
            hide(binding.commentReply)
            if (hasDescription) {
                show(binding.commentLayout)
            } else {
                hide(binding.commentLayout)
            }
        }
    }

    /**
     * Returns true only when data.comment is non-null and non-empty. In that case it sets the
     * content text and a reply click handler; otherwise it leaves both views as they were.
     */
    private fun bindComment(notificationId: String, workspaceId: String, data: NotificationData, type: NotificationType, read: Boolean): Boolean {
        val binding = binding as NotificationItemBinding
        val content = data.comment
        if (!content.isNullOrEmpty()) {
            // The displayed comment text is built from the workspace id together with the raw
            // comment string.
            binding.content.text = BitmapListener.buildCommentText(workspaceId, content)

            //回复
            if (type == NotificationType.COMMENT_MENTION) {
                binding.commentReply.setOnClickListener {
                    // The route is chosen when the button is clicked, not at bind time, from the
                    // current WorkspaceCenter setting.
                    if (WorkspaceCenter.INSTANCE.isSupportRequireColumn()) {
                        // arg_row_id falls back to recordId when rowId is empty, so older
                        // notifications that only carry a record id still open the right row.
                        ARouter.getInstance()
                            .build("/walk/detail")
                            .withString("arg_table_id", data.tableId)
                            .withString("arg_row_id", if (TextUtils.isEmpty(data.rowId)) data.recordId else data.rowId)
                            .withString("arg_workspace_id", data.workspaceId)
                            .withString("arg_reply_user", data.fromUserId)
                            .withString("arg_click_from", "reply_mention")
                            .navigation(context)
                    } else {
                        ARouter.getInstance()
                            .build("/file/tupleDetail")
                            .withString("arg_table_id", data.tableId)
                            .withString("arg_row_id", if (TextUtils.isEmpty(data.rowId)) data.recordId else data.rowId)
                            .withString("arg_workspace_id", data.workspaceId)
                            .withString("arg_reply_user", data.fromUserId)
                            .withString("arg_click_from", "reply_mention")
                            .navigation(context)
                    }

                    // read is the isRead value passed in at bind time, so only notifications that
                    // were unread then are sent to markNotificationsRead.
                    if (!read) {
                        val ids = ArrayList<String>()
                        ids.add(notificationId)
                        viewModel.markNotificationsRead(ids)
                    }
                }
            }
            else {
                // Follow-up replies open the same screens without a reply target, tagged
                // "reply_follow".
                binding.commentReply.setOnClickListener {
                    if (WorkspaceCenter.INSTANCE.isSupportRequireColumn()) {
                        ARouter.getInstance()
                            .build("/walk/detail")
                            .withString("arg_table_id", data.tableId)
                            .withString("arg_row_id", if (TextUtils.isEmpty(data.rowId)) data.recordId else data.rowId)
                            .withString("arg_workspace_id", data.workspaceId)
                            .withString("arg_click_from", "reply_follow")
                            .navigation(context)
                    } else {
                        ARouter.getInstance()
                            .build("/file/tupleDetail")
                            .withString("arg_table_id", data.tableId)
                            .withString("arg_row_id", if (TextUtils.isEmpty(data.rowId)) data.recordId else data.rowId)
                            .withString("arg_workspace_id", data.workspaceId)
                            .withString("arg_click_from", "reply_follow")
                            .navigation(context)
                    }

                    if (!read) {
                        val ids = ArrayList<String>()
                        ids.add(notificationId)
                        viewModel.markNotificationsRead(ids)
                    }
                }
            }

            return true
        }
        return false
    }

    /**
     * Splits the already formatted template on "|" and appends each piece in grey1, with
     * params[index] inserted after each piece except the last. Params are styled in grey0, and any
     * leading type tag is swapped for an icon. Because the params are inserted after the split, a
     * "|" inside param text does not affect the piece count.
     */
    private fun buildSpannedText(context: Context, content: String, params: List<NotificationParams>, isColor : Boolean = true) : SpannableStringBuilder {
        val split = content.split("|")
        val span = SpannableStringBuilder("")

        // A template with one more or one fewer "|" than expected, for example a translation that
        // itself contains "|", returns an empty builder, so the title shows blank.
        if (split.size != params.size + 1)
            return span

        split.forEachIndexed { index, s ->
            val subContent = SpannableString(s)
            val color = ForegroundColorSpan(ContextCompat.getColor(context, R.color.grey1))
            // The second argument true makes 16 a dip size rather than pixels; every builder in
            // this class uses the same size.
            val size = AbsoluteSizeSpan(16,true)
            subContent.setSpan(color, 0, s.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            subContent.setSpan(size, 0, s.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            span.append(subContent)
            if (index < params.size) {
                val content = params[index].text

                val subContent = SpannableString(content)
                // The returned prefix length is the number of tag characters now covered by the
                // icon, so the color and size spans start just after the icon.
                val prefix = applyPrefixIcon(content, subContent, isColor)
                val color = ForegroundColorSpan(ContextCompat.getColor(context, R.color.grey0))
                subContent.setSpan(color, prefix, subContent.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                subContent.setSpan(AbsoluteSizeSpan(16,true), prefix, subContent.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                span.append(subContent)
            }
        }

        return span
    }

    /**
     * Colors the whole string grey0 at 16 dip, the same style buildSpannedText gives to params.
     */
    private fun buildPlainSpan(context: Context, content: String): SpannableStringBuilder {

        val span = SpannableStringBuilder(content)
        val color = ForegroundColorSpan(ContextCompat.getColor(context, R.color.grey0))
        val size = AbsoluteSizeSpan(16,true)
        span.setSpan(color, 0, content.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        span.setSpan(size, 0, content.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return span
    }

    /**
     * TEXT pieces get the template color grey1 and every other piece type gets the highlight color
     * grey0; pieces are appended in list order, and an empty list yields an empty title.
     */
    private fun buildStructuredSpan(context: Context, structuredList: List<NotificationStructContent>): SpannableStringBuilder {


        val span = SpannableStringBuilder("")

        structuredList.forEach {
            val type = it.type
            val subContent = SpannableString(it.text)
            val color = ForegroundColorSpan(ContextCompat.getColor(context, if (type == StructuredType.TEXT.name) R.color.grey1 else R.color.grey0))
            val size = AbsoluteSizeSpan(16,true)
            subContent.setSpan(color, 0, subContent.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            subContent.setSpan(size, 0, subContent.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            span.append(subContent)
        }

        return span
    }

    /**
     * Checks the tags in a fixed order and replaces at most one leading tag with a centered image
     * span over the tag's characters, returning its length. For "[FOLDER]Docs", the icon covers
     * indexes 0 to 8 and the method returns 8, so only "Docs" gets the text spans. Text with no
     * known tag returns 0.
     */
    private fun applyPrefixIcon(content: String,str: SpannableString, isColor: Boolean) : Int {
        var add = 0

        if (content.startsWith("[FOLDER]")) {
            val icon = CenteredImageSpan(if (isColor) NotifyIconCache.getFolderIcon() else NotifyIconCache.getFolderGreyIcon())
            str.setSpan(icon, 0, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            add = 8
        }
        else if (content.startsWith("[WORKSPACE]")) {
            // isColor is not consulted here; the workspace tag always uses the same icon.
            val icon = CenteredImageSpan(NotifyIconCache.getWorkspaceIcon())
            str.setSpan(icon, 0, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            add = 11
        }else if (content.startsWith("[FILE]")){
            // "[FILE]" is six characters long, so the span and the returned offset are both 6.
            val icon = CenteredImageSpan(if (isColor) NotifyIconCache.getFileIcon() else NotifyIconCache.getFileGreyIcon())
            str.setSpan(icon, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            add = 6
        }else if (content.startsWith("[DASHBOARD]")){
            val icon = CenteredImageSpan(if (isColor) NotifyIconCache.getDashboardIcon() else NotifyIconCache.getDashboardGreyIcon())
            str.setSpan(icon, 0, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            add = 11
        }

        return add
    }

    /**
     * Always clears the image first, then loads the user's small image with the capitalized
     * nickname and color, or falls back to a drawable chosen by type. The ACCESS_REQUEST user
     * carries only a nickname, so its image and color are left at the User defaults.
     */
    private fun bindAvatar(binding: NotificationItemBinding, user: User?, type: NotificationType) {
        val avatarImageView = binding.titleImg
        avatarImageView.clearImage()
        if (user != null) {
            avatarImageView.loadAvatarWithColor(user.smallImage,
                capitalize(user.nickName),user.color)
        } else {
            //系统message icon
            if (type == NotificationType.TASK_REMINDER) {
                avatarImageView.setImageResource(R.drawable.notify_task_reminder)
            }
            else if (type == NotificationType.TASKFLOW_TASK || type == NotificationType.TASKFLOW_EXPIRING_TASK){
                avatarImageView.setImageResource(R.drawable.notify_task)
            } else if (type == NotificationType.AUTOMATION) {
                avatarImageView.setImageResource(R.drawable.notify_automation)
            } else {
                avatarImageView.setImageResource(R.drawable.notify_system_message)
            }
        }
    }
}

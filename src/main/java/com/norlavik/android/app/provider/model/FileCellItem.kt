/*
 * Keeps the attachment list of one file-type cell and turns it into GraphQL inputs for saving.
 * Data comes in through the value setter, which converts raw map lists into FileTypeData, or
 * through refreshFileList. clear and clearUploading remove entries. The three builders each skip
 * files with no medium thumbnail URL and copy the rest field by field. Each method here that
 * changes the list also resets hasContent, and isEmpty reads only that flag.
 */
package com.norlavik.android.app.provider.model

import android.text.TextUtils
import com.apollographql.apollo.api.Input
import com.norlavik.android.app.graphql.fragment.TableColumnField
import com.norlavik.android.app.graphql.type.AttachmentInput
import com.norlavik.android.app.graphql.type.CellValueInput
import com.norlavik.android.app.graphql.type.EntityRole
import com.norlavik.android.app.graphql.type.TaskflowAttachmentInput
import com.norlavik.android.app.graphql.type.TaskflowCellValueInput
import com.norlavik.android.app.graphql.type.TaskflowUpdateAction
import com.norlavik.android.app.graphql.type.TaskflowUpdateCellActionInput
import com.norlavik.android.app.graphql.type.UpdateAction
import com.norlavik.android.app.graphql.type.UpdateCellActionInput
import com.norlavik.android.app.graphql.type.UpdateCellInput
import app.node.serialization.GsonHelper
import util.Logger

class FileCellItem(column: TableColumnField, role: EntityRole, model: LookupModel? = null) :
    BaseCellItem(column, role, model) {
    var editMode = false
    /**
     * getData hands out this live list, and edits made through that reference do not update
     * hasContent.
     */
    var fileDataList = mutableListOf<FileTypeData>()
    override fun clear() {
        fileDataList.clear()
        hasContent = false
    }

    /**
     * Drops entries marked UPLOADING, recomputes hasContent and returns a new ArrayList copy, so
     * the returned list and fileDataList can change independently. For example, [done, uploading,
     * done] leaves two entries and hasContent true.
     */
    fun clearUploading(): ArrayList<FileTypeData> {
        val iterator = fileDataList.iterator()
        while (iterator.hasNext()) {
            val data = iterator.next()
            if (data.customFileType == CustomFileType.UPLOADING) {
                iterator.remove()
            }
        }
        hasContent = fileDataList.isNotEmpty()
        return ArrayList(fileDataList)
    }

    override fun getData(): Any {
        return fileDataList
    }

    override fun isEmpty(): Boolean {
        // The flag is accurate only when fileDataList was changed through this class's own
        // methods.
        return !hasContent
    }

    /**
     * Returns null when no file has a medium thumbnail URL, for example when every entry is still
     * uploading, rather than sending SET_VALUE with an empty list. Otherwise it returns a
     * SET_VALUE action addressed by workspaceId, tableId, columnID and rowId.
     */
    fun newFileUpdateCellInput(): UpdateCellInput? {
        val attachments: ArrayList<AttachmentInput> =
            ArrayList(fileDataList.size)
        for (fileData in fileDataList) {
            // TextUtils.isEmpty treats null and "" alike, so entries without a medium thumbnail
            // are left out. For example, three files with one lacking it give two attachments.
            if (TextUtils.isEmpty(fileData.mediumThumbUrl)) {
                continue
            }
            attachments.add(
                AttachmentInput(
                    url = fileData.url,
                    fileId = fileData.fileId,
                    fileName = Input.optional(fileData.fileName),
                    fileType = Input.optional(fileData.fileType),
                    fileKey = Input.optional(fileData.fileKey),
                    fileSize = Input.optional(fileData.fileSize.toDouble()),
                    smallThumbUrl = Input.optional(fileData.smallThumbUrl),
                    mediumThumbUrl = Input.optional(fileData.mediumThumbUrl),
                    largeThumbUrl = Input.optional(fileData.largeThumbUrl),
                )
            )
        }
        if (!attachments.isNullOrEmpty()) {
            val update = CellValueInput(
                type = columnType,
                attachments = Input.optional(attachments)
            )
            val action = UpdateCellActionInput(UpdateAction.SET_VALUE, update)
            return UpdateCellInput(
                workspaceId, tableId, columnID, rowId, Input.absent(), action
            )
        }
        return null
    }

    /**
     * Unlike newFileUpdateCellInput, this never returns null: with no thumbnailed files it still
     * sends SET_VALUE with an empty attachment list.
     */
    override fun newUpdateTaskCellAction(): TaskflowUpdateCellActionInput {
        val attachments: ArrayList<TaskflowAttachmentInput> =
            ArrayList(fileDataList.size)
        for (fileData in fileDataList) {
            if (TextUtils.isEmpty(fileData.mediumThumbUrl)) {
                continue
            }
            attachments.add(
                TaskflowAttachmentInput(
                    url = fileData.url,
                    fileId = fileData.fileId,
                    fileName = Input.optional(fileData.fileName),
                    fileType = Input.optional(fileData.fileType),
                    fileKey = Input.optional(fileData.fileKey),
                    fileSize = Input.optional(fileData.fileSize.toDouble()),
                    smallThumbUrl = Input.optional(fileData.smallThumbUrl),
                    mediumThumbUrl = Input.optional(fileData.mediumThumbUrl),
                    largeThumbUrl = Input.optional(fileData.largeThumbUrl),
                )
            )
        }
        val update = TaskflowCellValueInput(
            type = columnType,
            attachments = Input.optional(attachments)
        )
        return TaskflowUpdateCellActionInput(TaskflowUpdateAction.SET_VALUE, update)
    }

    /**
     * Applies the same thumbnail filter and returns the bare CellValueInput, which may hold an
     * empty list.
     */
    override fun newUpdateWalkCellInput(): CellValueInput {
        val attachments: ArrayList<AttachmentInput> =
            ArrayList(fileDataList.size)
        for (fileData in fileDataList) {
            if (TextUtils.isEmpty(fileData.mediumThumbUrl)) {
                continue
            }
            attachments.add(
                AttachmentInput(
                    url = fileData.url,
                    fileId = fileData.fileId,
                    fileName = Input.optional(fileData.fileName),
                    fileType = Input.optional(fileData.fileType),
                    fileKey = Input.optional(fileData.fileKey),
                    fileSize = Input.optional(fileData.fileSize.toDouble()),
                    smallThumbUrl = Input.optional(fileData.smallThumbUrl),
                    mediumThumbUrl = Input.optional(fileData.mediumThumbUrl),
                    largeThumbUrl = Input.optional(fileData.largeThumbUrl),
                )
            )
        }
        return CellValueInput(
            type = columnType,
            attachments = Input.optional(attachments)
        )
    }

    /**
     * Copies the elements of list, so later changes to list itself do not reach fileDataList.
     */
    fun refreshFileList(list: ArrayList<FileTypeData>) {
        fileDataList.clear()
        fileDataList.addAll(list)
        hasContent = fileDataList.isNotEmpty()
    }


    override var value: Any? = null
        set(value) {
        // The raw value is stored even when it is not a List, and in that case fileDataList and
        // hasContent keep their previous state.
        field = value
        if (value !is List<*>) {
            return
        }
        fileDataList.clear()
        val valueList = value as List<*>
        for (i in valueList) {
            // Conversion stops at the first non-map element and drops the rest, so [map, map, "x",
            // map] gives two files.
            if (i !is Map<*, *>) {
                break
            }
            fileDataList.add(try {
                // Round-trips each map through JSON with Gson to map its keys onto FileTypeData
                // fields.
                GsonHelper.instance.fromJson(
                    GsonHelper.instance.toJson(i), FileTypeData::class.java
                )
            } catch (e: Exception) {
                // A failed conversion is logged and replaced by a default FileTypeData, so the
                // number of maps read is kept.
                Logger.d(TAG, e)
                FileTypeData()
            })

        }
        hasContent = fileDataList.isNotEmpty()
    }

    companion object {
        const val TAG = "FileCellItem"
    }
}

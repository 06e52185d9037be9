/*
 * Holds one column's metadata together with a row's cell value for that column, spread over one
 * nullable field or list per kind of value. clear() resets only the value fields and leaves
 * columnId, name, type, sourceTableId, order, access and the hidden flags as they were, so an
 * instance can be refilled for the same column.
 */
package com.norlavik.android.app.provider.model

import com.norlavik.android.app.graphql.type.ColumnAccessPermission
import com.norlavik.android.app.graphql.type.ColumnType
import com.norlavik.android.app.provider.db.entity.UserEntity

class FileColumnData {
    var columnId = ""
    var name: String = ""
    var type: ColumnType = ColumnType.TEXT
    /**
     * Defaults to "" rather than null, though null is allowed.
     */
    var sourceTableId: String? = ""
    var text_item: TextItemModel? = null
    var long_text_item: LongTextItemModel? = null
    var number_item: NumberItemModel? = null
    var currency_item: CurrencyItemModel? = null
    var rating_item: RatingItemModel? = null
    var lookup_item: LookupItemModel? = null
    var reference_item: ReferenceItemModel? = null
    /**
     * Uses the same model type as reference_item.
     */
    var subtable_item: ReferenceItemModel? = null
    var formula_item: FormulaItemModel? = null
    var rollup_item: RollUpItemModel? = null
    var checkbox_item: CheckboxItemModel? = null
    var phone_item: PhoneItemModel? = null
    var email_item: EmailItemModel? = null
    var auto_number_item: AutoNumberItemModel? = null
    var create_by_user: UserEntity? = null
    var create_at_item: TimeItemModel? = null
    /**
     * Elements may be null.
     */
    var attachment_items: ArrayList<FileTypeData?> = ArrayList()
    var time_item: TimeItemModel? = null
    var collaborator_users: ArrayList<UserEntity> = ArrayList()
    var select_current: SelectItemOption? = null
    var select_all_option: ArrayList<SelectItemOption> = ArrayList()
    var status_current: StatusItemOption? = null
    var status_all: ArrayList<StatusItemOption> = ArrayList()
    var multi_select_options: ArrayList<SelectItemOption> = ArrayList()
    var multi_select_all_option: ArrayList<SelectItemOption> = ArrayList()
    var isHidden = false
    var order: Double = 0.0
    var access: ColumnAccessPermission? = null
    var isHiddenInGallery = false
    var isHiddenInKanBan = false

    fun clear() {
        text_item = null
        long_text_item = null
        // Lists are emptied in place rather than replaced, so any outside reference to them also
        // sees them empty.
        attachment_items.clear()
        time_item = null
        collaborator_users.clear()
        status_current = null
        status_all.clear()
        multi_select_options.clear()
        multi_select_all_option.clear()
        select_current = null
        select_all_option.clear()
        number_item = null
        currency_item = null
        rating_item = null
        reference_item = null
        subtable_item = null
        lookup_item = null
        formula_item = null
        rollup_item = null
        checkbox_item = null
        phone_item = null
        email_item = null
        auto_number_item = null
        create_by_user = null
        create_at_item = null

    }
}

package app.visitor

import com.norlavik.android.app.provider.model.CheckBoxCellItem
import com.norlavik.android.app.provider.model.FileCellItem
import com.norlavik.android.app.provider.model.FileTypeData
import com.norlavik.android.app.provider.model.LongTextCellItem
import com.norlavik.android.app.provider.model.RateCellItem
import com.norlavik.android.app.provider.model.RecordReferenceCellItem
import com.norlavik.android.app.provider.model.ReferenceTypeData
import com.norlavik.android.app.provider.model.SelectCellItem
import com.norlavik.android.app.provider.model.StatusCellItem
import com.norlavik.android.app.provider.model.SubTableCellItem
import com.norlavik.android.app.provider.model.TextCellItem
import com.norlavik.android.app.provider.model.UserCellItem
import org.joda.time.DateTime

/**
 * Receives the edits made in the cells of a record. The record fragment implements the onXChanged
 * members; the cell holders call the short names, which hand the edit on to them.
 */
interface CellVisitor {

    fun onTextChanged(value: String, item: TextCellItem, position: Int)

    fun onLongTextChanged(value: String, item: LongTextCellItem, position: Int)

    fun onDateChanged(date: DateTime?, data: TextCellItem, position: Int)

    fun onCheckedChanged(checked: Boolean, item: CheckBoxCellItem, position: Int)

    fun onRateChanged(rate: Int, item: RateCellItem, position: Int)

    fun onSelectChanged(newList: MutableList<String>, data: SelectCellItem, position: Int)

    fun onStatusChanged(newId: String, item: StatusCellItem, position: Int)

    fun onUserChanged(newList: MutableList<String>, data: UserCellItem, position: Int)

    fun onReferenceChanged(newData: MutableList<ReferenceTypeData>, data: RecordReferenceCellItem, position: Int)

    fun onFileChanged(list: ArrayList<FileTypeData>, item: FileCellItem, position: Int)

    fun onSubTableChanged(position: Int, item: SubTableCellItem)

    fun onSubTableReferenceChanged(newData: MutableList<ReferenceTypeData>, data: SubTableCellItem, position: Int)

    fun updateText(text: String, item: TextCellItem, position: Int) = onTextChanged(text, item, position)

    fun commitLongText(text: String, item: LongTextCellItem, position: Int) = onLongTextChanged(text, item, position)

    fun updateDate(date: DateTime?, item: TextCellItem, position: Int) = onDateChanged(date, item, position)

    fun visitCheckBox(checked: Boolean, item: CheckBoxCellItem, position: Int) = onCheckedChanged(checked, item, position)

    fun visitRating(rate: Int, item: RateCellItem, position: Int) = onRateChanged(rate, item, position)

    fun applySelection(newList: List<String>, item: SelectCellItem, position: Int) =
        onSelectChanged(newList.toMutableList(), item, position)

    fun updateStatus(newId: String, item: StatusCellItem, position: Int) = onStatusChanged(newId, item, position)

    fun commitUserSelection(newList: List<String>, item: UserCellItem, position: Int) =
        onUserChanged(newList.toMutableList(), item, position)

    fun updateSelectedList(newData: List<ReferenceTypeData>, item: SubTableCellItem, position: Int) =
        onSubTableReferenceChanged(newData.toMutableList(), item, position)

    fun updateFileItems(list: ArrayList<FileTypeData>, item: FileCellItem, position: Int) =
        onFileChanged(list, item, position)
}

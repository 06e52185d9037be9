/*
 * Lists SelectTypeOption items in two row kinds. getItemViewType returns 1 when optionId is null
 * or empty, and onCreateViewHolder then inflates a header binding for a PlainOptionViewHolder. Any
 * other option returns 0 and gets a SelectOptionViewHolder, which receives the adapter's taskId so
 * the row can be matched against its optionId.
 */
package taskflow.ui

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import app.task.binding.LayoutItemTaskBinding
import app.task.binding.LayoutItemTaskHeaderBinding
import app.widget.BaseRecyclerAdapter
import app.widget.BaseViewHolder
import com.norlavik.android.app.provider.model.SelectTypeOption

class SelectOptionAdapter(context: Context, private val taskId: String) :
    BaseRecyclerAdapter<SelectTypeOption>(context) {


    override fun getItemViewType(position: Int): Int {
        val option = getItem(position)
        return if (TextUtils.isEmpty(option.optionId)) {
            1
        } else {
            0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<SelectTypeOption> {
        return if (viewType == 1) {
            val binding = LayoutItemTaskHeaderBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
            PlainOptionViewHolder(binding)
        } else {
            val binding =
                LayoutItemTaskBinding.inflate(LayoutInflater.from(context), parent, false)
            SelectOptionViewHolder(binding, taskId, context)
        }

    }

    companion object {
    }
}

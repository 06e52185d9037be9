/*
 * Holds the item list for a RecyclerView and, on each bind, attaches click and long-click handlers
 * to the row before handing the row to the holder's bind. Subclasses supply the view holders. The
 * clear, replaceItems and addItems methods change the list and then refresh every row. The
 * setItems method swaps in a list without notifying, so the caller must refresh afterwards.
 */
package app.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerAdapter<T : Any?> constructor(@JvmField protected val context: Context) :
    RecyclerView.Adapter<BaseViewHolder<T>>() {
    /**
     * getItems and getItemList return this same list, so anyone who changes it must notify the
     * adapter.
     */
    private var items: ArrayList<T>
    private var itemClickListener: OnItemClickListener<T>? = null
    private var itemLongClickListener: OnItemLongClickListener<T>? = null

    init {
        items = ArrayList()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    public fun getContext() = context

     open fun getItems(): List<T> {
        return items
    }

     fun getItem(position: Int): T {
        return items[position]
    }
    fun getItemList(): ArrayList<T> {
        return items
    }
    open val isEmpty: Boolean
        get() = items.isEmpty()

    private fun onItemClick(holder: BaseViewHolder<T>, item: T, view: View) {
        itemClickListener?.onItemClick(holder.itemView, holder.bindingAdapterPosition, item)
    }

    public override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        val item = getItem(position)
        // The handlers are set again on every bind so that they capture this position's item. The
        // position they report is read at click time from bindingAdapterPosition, so it can differ
        // from the bind position after rows move.
        holder.itemView.setOnClickListener(View.OnClickListener { v: View ->
            onItemClick(
                holder,
                item,
                v
            )
        })
        holder.itemView.setOnLongClickListener(View.OnLongClickListener { v: View ->
            val lis = itemLongClickListener ?: return@OnLongClickListener false
            lis.onItemLongClick(holder.itemView, holder.bindingAdapterPosition, item)
        })
        holder.bind(position, item)
    }

    @SuppressLint("NotifyDataSetChanged")
    open fun replaceItems(data: List<T>) {
        // Copies into a new list, so later changes to the caller's list are not seen; lists
        // obtained earlier from getItems still point to the old one.
        items = ArrayList()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Keeps the caller's list itself and sends no notification.
     */
    fun setItems(items: ArrayList<T>) {
        this.items = items
    }

    fun setItemClickListener(listener: OnItemClickListener<T>) {
        itemClickListener = listener
    }

    fun setItemLongClickListener(listener: OnItemLongClickListener<T>) {
        itemLongClickListener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("NotifyDataSetChanged")
    public open fun addItems(data: List<T>) {
        items.addAll(data)
        notifyDataSetChanged()
    }
}

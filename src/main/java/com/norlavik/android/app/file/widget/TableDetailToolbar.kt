/*
 * A Toolbar that inflates its own layout into itself and passes title, click and visibility calls
 * on to the bound views. Both constructors end in the three-argument one, which sets binding
 * before resetLayout runs, so binding is ready once construction returns. The right-side item and
 * the add button are toggled with the util show and gone helpers.
 */
package com.norlavik.android.app.file.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import databinding.TableDetailToolbarBinding
import util.gone
import util.show

class TableDetailToolbar : Toolbar {
    lateinit var binding: TableDetailToolbarBinding

    /**
     * Passes -1 as defStyle to the three-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        binding = TableDetailToolbarBinding.inflate(LayoutInflater.from(context), this, true)
        resetLayout()
    }

    fun resetLayout() {
        J(0, 0)
        N(0, 0, 0, 0)
        // Unlike the tuple toolbar's resetLayout, this one also forces a white background.
        setBackgroundColor(Color.WHITE)
    }

    fun setFavorIcon(@DrawableRes icFavor: Int) {
        binding.titleBarFavor.setImageResource(icFavor)
    }

    /**
     * Shares titleBarFavor's single click listener with setOnFavorClick, so whichever of the two
     * is called last replaces the other.
     */
    fun setFavorListener(listener: View.OnClickListener) {
        binding.titleBarFavor.setOnClickListener { listener.onClick(it) }
    }

    fun setOnNavigationClick(callback: (View) -> Unit) {
        binding.titleBarBack.setOnClickListener(callback)
    }

    fun setOnFavorClick(callback: (View) -> Unit) {
        binding.titleBarFavor.setOnClickListener(callback)
    }

    fun setOnAddClick(callback: (View) -> Unit) {
        binding.titleBarAdd.setOnClickListener(callback)
    }

    fun setTitle(title: String) {
        binding.titleBarTitle.text = title
    }

    fun setRightVisible(visible: Boolean) {
        if (visible) {
            binding.rightItem.show()
        } else {
            binding.rightItem.gone()
        }
    }

    fun setAddButtonVisible(visible: Boolean) {
        if (visible) {
            binding.titleBarAdd.show()
        } else {
            binding.titleBarAdd.gone()
        }
    }
}

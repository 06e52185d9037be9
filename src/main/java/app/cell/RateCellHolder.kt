/*
 * Shows a star rating cell that is either editable or disabled. `bind` first detaches the old
 * rating listener and hides the required-field tip, collapses hidden items, calls `refresh`, then
 * lets `bindContentInput` pick a mode from the edit flags. The editable mode attaches a
 * `RatingChangeListener`, which forwards only user-made changes to `visitor.visitRating`. The
 * disabled mode shows the same stars with the bar turned off and no listener.
 */
package app.cell

import app.callback.ItemSelectListener
import app.node.binding.TupleRatingItemBinding
import app.reference.BaseTupleDetailFragment
import app.util.disable
import app.util.enable
import app.util.hide
import app.util.show
import app.visitor.CellVisitor
import com.norlavik.android.app.base.widget.CustomRatingBar
import com.norlavik.android.app.node.R
import com.norlavik.android.app.provider.model.BaseCellItem
import com.norlavik.android.app.provider.model.RateCellItem

class RateCellHolder(
    binding: TupleRatingItemBinding,
    listener: ItemSelectListener,
    private val visitor: CellVisitor,
    parentFragment: BaseTupleDetailFragment<*>
) : BaseCellHolder<TupleRatingItemBinding>(binding, listener) {
    override fun bind(position: Int, item: BaseCellItem) {
        super.bind(position, item)
        headerBinding = this.binding.tupleHeader
        val rateItem = item as RateCellItem

        // `requireTipView` is set on every bind, before the hidden check.
        requireTipView = this.binding.requireTip

        // Detaching the listener first stops a listener bound to a previous item from reacting
        // while this item's rating is set.
        this.binding.tupleContent.onRatingBarChangeListener = null

        this.binding.requireTip.hide()

        if (rateItem.isHidden) {
            this.binding.mainContentLayout.hide()
            return
        }
        this.binding.mainContentLayout.show()

        refresh()

        bindContentInput(rateItem)
    }

    override fun getIconRes(): Int {
        return if (cellItem?.lookupModel != null) {
            R.drawable.ic_tuple_lookup
        } else {
            R.drawable.ic_tuple_rating
        }
    }

    private fun bindDisabledTuple(item: RateCellItem) {
        this.binding.tupleEmptyLayout.hide()
        this.binding.tupleContentLayout.show()

        // The number of stars comes from `ratingOption.ratingMax`, and the shown value from
        // `rateValue`.
        this.binding.tupleContent.setStarNumbers(item.ratingOption.ratingMax)
        this.binding.tupleContent.rating = item.rateValue
        this.binding.tupleContent.disable()
    }

    private fun bindEditableTuple(item: RateCellItem) {
        this.binding.tupleEmptyLayout.hide()
        this.binding.tupleContentLayout.show()

        this.binding.tupleContent.setStarNumbers(item.ratingOption.ratingMax)
        this.binding.tupleContent.rating = item.rateValue
        this.binding.tupleContent.enable()

        // The listener is attached only after the rating is set, so setting up the bar does not
        // reach it.
        this.binding.tupleContent
            .onRatingBarChangeListener = RatingChangeListener(item, this)
    }

    private fun showPlaceholder() {
        binding.tupleContentLayout.hide()
        binding.tupleEmptyLayout.show()
    }

    private fun bindContentInput(item: RateCellItem) {
        // Editing needs both `hasEditPermission` and `canEdit`; any other combination gives the
        // disabled mode.
        val mode = when {
            item.hasEditPermission && item.canEdit -> {
                UserContentMode.CONTENT_INPUT
            }
            item.hasEditPermission -> {
                UserContentMode.CONTENT_INPUT_DISABLE
            }
            else -> {
                UserContentMode.CONTENT_INPUT_DISABLE
            }
        }
        // Both layouts route taps to `onEditDisabledTipClick` in every mode, and the handlers are
        // set before the mode-specific binding.
        binding.tupleEmptyLayout.setOnClickListener { onEditDisabledTipClick() }
        binding.tupleContentLayout.setOnClickListener { onEditDisabledTipClick() }
        when (mode) {
            UserContentMode.CONTENT_INPUT -> {
                bindEditableTuple(item)
                // The required-field tip is updated only in editable mode.
                updateRequireTip()
            }
            UserContentMode.CONTENT_INPUT_DISABLE -> {
                bindDisabledTuple(item)
            }
            UserContentMode.PLACEHOLDER_ONLY -> {
                showPlaceholder()
            }
            else -> {
            }
        }
    }

    // Commits the rating only when the change comes from the user.
    private class RatingChangeListener(val item: RateCellItem, val holder: RateCellHolder) :
        CustomRatingBar.OnRatingBarChangeListener {
        /**
         * Changes made in code arrive with `fromUser` false and are ignored. `holder.position` is
         * read when the change happens, not when the listener was created.
         */
        override fun onRatingChanged(view: CustomRatingBar, rating: Int, fromUser: Boolean) {
            if (fromUser) {
                this.item.isCommitting = true
                holder.visitor.visitRating(rating, item, holder.position)
            }
        }
    }
}

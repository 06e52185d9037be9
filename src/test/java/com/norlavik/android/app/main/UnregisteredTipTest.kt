/*
 * Binds one title item to an UnregisteredTipViewHolder at position 0 and then at position 3,
 * checking that the title text is set and that the tip block shows at 0 and is gone at 3. The
 * binding is inflated from the application context with no parent, so no list or activity is
 * needed.
 */
package com.norlavik.android.app.main

import android.view.LayoutInflater
import android.view.View
import app.databinding.UnregisteredTipBinding
import app.home.list.UnregisteredTipViewHolder
import com.norlavik.android.app.provider.model.UnregisterWorkspaceItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UnregisteredTipTest {

    /** The unregister list shows its tip block above the first title only. */
    @Test
    fun tipShowsAboveFirstTitleOnly() {
        val context = RuntimeEnvironment.getApplication()
        val binding = UnregisteredTipBinding.inflate(LayoutInflater.from(context))
        val holder = UnregisteredTipViewHolder(context, binding)
        val item = UnregisterWorkspaceItem().apply { title = "My workspaces"; isTitle = true }

        holder.bind(0, item)
        assertEquals("My workspaces", binding.title.text.toString())
        assertEquals(View.VISIBLE, binding.tipLayout.visibility)

        // The same title item at a later position must hide the tip.
        holder.bind(3, item)
        assertEquals(View.GONE, binding.tipLayout.visibility)
    }
}

/*
 * Checks the generated data binding mapper in three ways. First, app and module layouts inflate
 * into bindings whose fields are the same views found by id. Second, a root view tagged for
 * another layout, or with no tag at all, is refused with a message. Third, layout tags resolve to
 * ids, and all module mappers are collected as dependencies.
 */
package com.brivalio.v.show

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.brivalio.v.show.databinding.DialogLevelUpBinding
import com.common.withdraw.databinding.DialogWithdrawBindPayBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's data binding mapper and the module mappers it pulls in. */
@RunWith(RobolectricTestRunner::class)
class DataBindingTest {
    private val context = RuntimeEnvironment.getApplication()
    private val inflater = LayoutInflater.from(context)
    /**
     * Used directly for the lookups that DataBindingUtil does not expose.
     */
    private val mapper = DataBinderMapperImpl()

    @Test
    fun inflatesAppAndModuleLayoutsIntoTheirBindings() {
        val levelUp = DataBindingUtil.inflate<DialogLevelUpBinding>(inflater, R.layout.dialog_level_up, null, false)
        assertSame(levelUp.root.findViewById(R.id.btn), levelUp.btn)
        assertSame(levelUp.root.findViewById(R.id.tvLevelNext), levelUp.tvLevelNext)
        // Binding an already bound root returns the existing binding, not a new one.
        assertSame(levelUp, DataBindingUtil.bind<DialogLevelUpBinding>(levelUp.root))

        val bindPay = DataBindingUtil.inflate<DialogWithdrawBindPayBinding>(
            inflater, com.common.withdraw.R.layout.dialog_withdraw_bind_pay, null, false)
        // The withdraw module's layout binds through the app mapper's dependencies, and its view
        // ids resolve through the app's R.
        assertSame(bindPay.root.findViewById(R.id.layConfirmTv), bindPay.layConfirmTv)
    }

    @Test
    fun aRootWithoutTheLayoutsTagIsRefused() {
        // The tag names dialog_exp, so the mapper refuses this root for dialog_level_up, and its
        // message names the expected layout.
        val wrong = FrameLayout(context).apply { tag = "layout/dialog_exp_0" }
        val e = assertThrows(IllegalArgumentException::class.java) {
            mapper.getDataBinder(null, wrong, R.layout.dialog_level_up)
        }
        assertTrue(e.message!!.contains("dialog_level_up"))
        val untagged = assertThrows(RuntimeException::class.java) {
            mapper.getDataBinder(null, FrameLayout(context), R.layout.dialog_level_up)
        }
        // A root with no tag fails earlier, with a fixed message.
        assertEquals("view must have a tag", untagged.message)
    }

    @Test
    fun looksUpLayoutsAndDependencies() {
        assertEquals(R.layout.fragment_mine, mapper.getLayoutId("layout/fragment_mine_0"))
        // An unknown tag gives 0 rather than throwing.
        assertEquals(0, mapper.getLayoutId("layout/no_such_layout_0"))
        val modules = mapper.collectDependencies().map { it.javaClass.name }
        // Duplicates are collapsed by the set, and the remaining module mappers number ten,
        // including the withdraw and jetpackmvvm ones.
        assertEquals(10, modules.toSet().size)
        assertTrue(modules.containsAll(listOf("com.common.withdraw.DataBinderMapperImpl", "me.hgj.jetpackmvvm.DataBinderMapperImpl")))
    }
}

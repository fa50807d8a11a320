package com.torvetra.ms

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class DialogManagerTest {
    private val first = DialogConfig(id = "first")
    private val second = DialogConfig(id = "second")

    /**
     * DialogManager is a process-wide object, so the stack is emptied after each test.
     */
    @After
    fun clear() = DialogManager.dismissDialogAll()

    @Test
    fun stackShowsNewestLastAndDismissesByConfigNewestOrAll() {
        DialogManager.showDialog(first)
        DialogManager.showDialog(second)
        assertEquals(listOf(first, second), DialogManager.dialogState.value)

        DialogManager.dismissDialog()
        assertEquals(listOf(first), DialogManager.dialogState.value)

        DialogManager.showDialog(second)
        DialogManager.dismissDialog(first)
        assertEquals(listOf(second), DialogManager.dialogState.value)

        DialogManager.showDialog(first)
        DialogManager.dismissDialogAll()
        assertFalse(DialogManager.hasDialog())
        // Dismissing with nothing shown must not throw and leaves the stack empty.
        DialogManager.dismissDialog()
        assertFalse(DialogManager.hasDialog())
    }
}

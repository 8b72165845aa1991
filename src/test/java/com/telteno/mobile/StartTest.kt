/*
 * Checks, through Robolectric, that MainActivity opens on the Projetos tab and that tapping
 * another bottom nav tab moves the selection there.
 */
package com.telteno.mobile

import androidx.compose.ui.semantics.SemanticsProperties
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val tabs = listOf("Projetos", "Quadro", "Sprint", "Agenda")
    /**
     * Reads each tab's Selected flag from its clickable node, in the order of tabs.
     */
    private fun selected() = tabs.map { Ui.clickable(it).config[SemanticsProperties.Selected] }

    @Test
    fun opensOnProjetosAndTheBottomNavSwitchesTabs() {
        Ui.start()
        println("MainActivity shows: ${Ui.texts()}")
        assertEquals(listOf(true, false, false, false), selected())
        Ui.click("Agenda")
        assertEquals(listOf(false, false, false, true), selected())
    }
}

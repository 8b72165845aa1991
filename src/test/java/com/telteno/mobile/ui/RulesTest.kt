/*
 * Plain JUnit checks, without Robolectric, of the palette colour rules and of the due tone and
 * date format helpers.
 */
package com.telteno.mobile.ui

import androidx.compose.ui.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.LocalDate

class RulesTest {
    @Test
    fun themeRules() {
        val accent = Color(0xFF4E2F88)
        assertEquals(mixSrgb(darkPalette(accent).surface, Color.Black, 0.16f), darkPalette(accent).column)
        assertEquals(lightPalette(accent).surface, lightPalette(accent).column)
        // Greys one step apart fall on opposite sides of onAccentFor's switch, so 767676 takes
        // dark text and 757575 takes white.
        assertEquals(Color(0xFF111111), onAccentFor(Color(0xFF767676)))
        assertEquals(Color.White, onAccentFor(Color(0xFF757575)))
        // Mixing fully transparent black with white at 0.5 gives mid grey at half alpha, so alpha
        // is mixed like the colour channels.
        assertEquals(Color(0.5f, 0.5f, 0.5f, 0.5f), mixSrgb(Color.Black.copy(alpha = 0f), Color.White, 0.5f))
    }

    @Test
    fun dueToneAndDates() {
        val today = LocalDate.now()
        // Done wins: a finished task is Complete even three days past its due date.
        assertEquals(DueTone.Complete, dueTone(true, today.minusDays(3).toString()))
        assertEquals(DueTone.Normal, dueTone(false, ""))
        assertEquals(DueTone.Normal, dueTone(false, "logo"))
        assertEquals(DueTone.Overdue, dueTone(false, today.minusDays(1).toString()))
        assertEquals(DueTone.Soon, dueTone(false, today.toString()))
        assertEquals(DueTone.Soon, dueTone(false, today.plusDays(1).toString()))
        // The Soon window is today and tomorrow only; two days ahead is Normal again.
        assertEquals(DueTone.Normal, dueTone(false, today.plusDays(2).toString()))
        assertEquals("5 mar", formatShortDate("2026-03-05"))
        assertEquals("5 mar", formatShortDate("2026-03-05T18:30:00"))
        assertEquals("logo", formatShortDate("logo"))
        assertEquals("5 mar 2026", formatLongDate("2026-03-05"))
        assertEquals("logo", formatLongDate("logo"))
    }
}

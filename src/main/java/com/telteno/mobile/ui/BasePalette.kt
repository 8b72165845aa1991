package com.telteno.mobile.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

/**
 * The colour roles of the app theme.
 */
data class BasePalette(
    // Surfaces.
    val page: Color,
    val surface: Color,
    val card: Color,
    val hover: Color,
    val border: Color,

    // Text.
    val text: Color,
    val muted: Color,

    // Overlays and fields.
    val dialog: Color,
    val input: Color,

    // Accent family.
    val accent: Color,
    val accentSoft: Color,
    val accentEdit: Color,
    val onAccent: Color,

    // Destructive action.
    val danger: Color,
) {
    /**
     * Column background: on a dark page, `surface` mixed with 16% black;
     * on a light page, `surface` unchanged.
     */
    val column: Color
        get() = if (page.luminance() < 0.5f) mixSrgb(surface, Color.Black, 0.16f) else surface

    /**
     * Hint text colour: `muted` at 72% alpha.
     */
    val placeholder: Color
        get() = muted.copy(alpha = 0.72f)
}

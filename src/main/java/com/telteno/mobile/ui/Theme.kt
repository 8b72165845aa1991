/*
 * Builds the app's visual theme from a single accent colour. The dark and light palette builders
 * fix their neutral shades, derive the accent-dependent entries from the accent, and pass all of
 * them positionally to BasePalette, so argument order matters. baseColorScheme maps a finished
 * palette onto Material 3 colour roles, and baseTypography supplies compact text styles. LocalBase
 * gives composables a dark-palette default theme.
 */
package com.telteno.mobile.ui

import android.graphics.Typeface
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Static local: this default is used only when no provider higher in the tree supplies a
 * BaseTheme.
 */
val LocalBase = staticCompositionLocalOf {
    BaseTheme(palette = darkPalette(Color(0xFF4E2F88)), metrics = BaseMetrics())
}

/**
 * Created on first use; if creating the typeface throws, SansSerif is used instead.
 */
private val baseFontFamily: FontFamily by lazy {
    runCatching { FontFamily(Typeface.create("helvetica", Typeface.NORMAL)) }
        .getOrDefault(FontFamily.SansSerif)
}

/**
 * Linear blend of each stored channel, alpha included: ratio 0 returns a and 1 returns b. For
 * example, a red of 0 mixed toward 1 at ratio 0.28 gives 0.28.
 */
fun mixSrgb(a: Color, b: Color, ratio: Float): Color {
    fun channel(x: Float, y: Float) = x + (y - x) * ratio
    return Color(
        red = channel(a.red, b.red),
        green = channel(a.green, b.green),
        blue = channel(a.blue, b.blue),
        alpha = channel(a.alpha, b.alpha),
    )
}

/**
 * Picks near-black text for accents whose luminance is above 0.179, such as white (luminance 1),
 * and white text otherwise, such as for black.
 */
fun onAccentFor(accent: Color): Color =
    if (accent.luminance() > 0.179f) Color(0xFF111111) else Color.White

/**
 * The soft accent blends the surface 28% toward the accent, and the next entry darkens the accent
 * 55% toward black.
 */
fun darkPalette(accent: Color) = BasePalette(
    Color(0xFF121214),
    Color(0xFF1C1C1F),
    Color(0xFF26262A),
    Color(0xFF303036),
    Color(0xFF3A3A40),
    Color(0xFFF2F2F4),
    Color(0xFFA5A5AD),
    Color(0xFF202024),
    Color(0xFF141416),
    accent,
    mixSrgb(Color(0xFF1C1C1F), accent, 0.28f),
    mixSrgb(accent, Color.Black, 0.55f),
    onAccentFor(accent),
    Color(0xFFEF9B91),
)

fun lightPalette(accent: Color) = BasePalette(
    Color(0xFFF5F5F6),
    Color(0xFFE9E9EC),
    Color(0xFFFFFFFF),
    Color(0xFFF3F3F5),
    Color(0xFFD8D8DC),
    Color(0xFF26262A),
    Color(0xFF717178),
    Color(0xFFFFFFFF),
    Color(0xFFF7F7F9),
    accent,
    mixSrgb(Color(0xFFE9E9EC), accent, 0.28f),
    mixSrgb(accent, Color.Black, 0.55f),
    onAccentFor(accent),
    Color(0xFFA93224),
)

/**
 * Starts from Material's default scheme for the chosen mode, so any role not overridden here keeps
 * its default. Primary and secondary share the accent.
 */
fun baseColorScheme(p: BasePalette, dark: Boolean): ColorScheme =
    (if (dark) darkColorScheme() else lightColorScheme()).copy(
    primary = p.accent,
    onPrimary = p.onAccent,
    primaryContainer = p.accentSoft,
    onPrimaryContainer = p.text,
    secondary = p.accent,
    onSecondary = p.onAccent,
    secondaryContainer = p.accentSoft,
    onSecondaryContainer = p.text,
    background = p.page,
    onBackground = p.text,
    surface = p.surface,
    onSurface = p.text,
    surfaceContainer = p.card,
    surfaceContainerHigh = p.card,
    surfaceContainerHighest = p.hover,
    surfaceContainerLow = p.surface,
    surfaceContainerLowest = p.page,
    surfaceVariant = p.card,
    onSurfaceVariant = p.muted,
    outline = p.border,
    outlineVariant = p.border,
    scrim = Color.Black,
    error = p.danger,
    onError = Color.White,
)

/** Compact Material 3 typography: each overridden role uses the base font family,
 *  zero letter spacing and an explicit line height. */
fun baseTypography(): Typography {
    fun style(sizeSp: Float, weight: FontWeight, line: Float) = TextStyle(
        fontSize = sizeSp.sp, fontWeight = weight, fontFamily = baseFontFamily,
        letterSpacing = 0.sp, lineHeight = line.sp,
    )
    // Roles not overridden keep Material's default styles.
    return Typography().copy(
        headlineSmall = style(17f, FontWeight.SemiBold, 22f),
        titleLarge = style(16f, FontWeight.SemiBold, 21f),
        titleMedium = style(13.5f, FontWeight.SemiBold, 18f),
        titleSmall = style(12.5f, FontWeight.SemiBold, 17f),
        bodyLarge = style(14f, FontWeight.Normal, 19.5f),
        bodyMedium = style(13.5f, FontWeight.Normal, 19f),
        bodySmall = style(11.5f, FontWeight.Normal, 16f),
        labelLarge = style(12.5f, FontWeight.SemiBold, 16f),
        labelMedium = style(11f, FontWeight.Medium, 15f),
        labelSmall = style(10.5f, FontWeight.Medium, 14f),
    )
}

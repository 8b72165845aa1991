/*
 * Pairs a colour palette with size metrics as one theme value.
 */
package com.telteno.mobile.ui

data class BaseTheme(val palette: BasePalette, val metrics: BaseMetrics)

package com.telteno.mobile.ui

import androidx.compose.ui.unit.dp

/** Shared one-row sizes for the pinned top bar and the pinned bottom nav. */
object MobileBarRow {
    val height = 48.dp
    val action = 44.dp
    val icon = 22.dp
    val addChip = 44.dp
    val addIcon = 24.dp
    val gutter = 12.dp
    val topInset = 12.dp
    val bottomInset = 6.dp
    /**
     * Counted in overlayClearance, so 12 + 48 + 6 + 24 gives 90.dp of clearance.
     */
    val pagerRow = 24.dp

    /** Top inset, bar, bottom inset and pager row stacked together. */
    val overlayClearance = topInset + height + bottomInset + pagerRow
}

package com.telteno.mobile.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Radius and touch-size tokens. */
data class BaseMetrics(
    val controlRadius: Dp = 9.dp,
    val cardRadius: Dp = 14.dp,
    val listInset: Dp = 8.dp,
    val controlSize: Dp = 22.dp,
    val iconButton: Dp = 32.dp,
    val columnWidth: Dp = 292.dp,
    val boardGap: Dp = 10.dp,
    val tabHeight: Dp = 40.dp,
)

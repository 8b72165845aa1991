package com.telteno.mobile.ui

import androidx.compose.ui.graphics.vector.ImageVector

/** Bottom-nav entry. */
internal data class NavTab(val id: String, val label: String, val icon: ImageVector)

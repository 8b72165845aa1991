/*
 * Bundles an action's label, enabled and danger flags with its click callback.
 */
package com.telteno.mobile.ui

data class DSAction(
    val label: String,
    val enabled: Boolean = true,
    val danger: Boolean = false,
    val onClick: () -> Unit
)

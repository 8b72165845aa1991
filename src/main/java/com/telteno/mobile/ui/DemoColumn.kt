/*
 * A demo column with id, title, type and its tasks, empty by default.
 */
package com.telteno.mobile.ui

internal data class DemoColumn(
    val id: String,
    val title: String,
    val type: String,
    val tasks: List<DemoTask> = emptyList()
)

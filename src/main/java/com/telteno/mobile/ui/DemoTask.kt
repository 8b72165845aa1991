/*
 * Sample task card; defaults mean no description, labels, deadline, checklist, priority or
 * completion.
 */
package com.telteno.mobile.ui

internal data class DemoTask(
    val id: String,
    val title: String,
    val description: String = "",
    val labels: List<String> = emptyList(),
    val priority: Boolean = false,
    val due: String = "",
    val checklistDone: Int = 0,
    val checklistTotal: Int = 0,
    val done: Boolean = false,
)

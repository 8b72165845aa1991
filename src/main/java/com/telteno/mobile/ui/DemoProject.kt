/*
 * One sample board: identity, texts, star flag, sprint label, period text and ordered columns.
 */
package com.telteno.mobile.ui

internal data class DemoProject(
    val id: String,
    val title: String,
    val description: String,
    val starred: Boolean = false,
    val sprint: String,
    val period: String,
    val columns: List<DemoColumn>,
)

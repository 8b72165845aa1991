/*
 * Plain record for a milestone: title, owning project's name, ISO date.
 */
package com.telteno.mobile.ui

internal data class DemoMilestone(
    val title: String,
    val project: String,
    val date: String,
)

package com.telteno.mobile.ui

/** What the task editor is open for: a project, a column and an optional task. */
internal data class EditorTarget(val projectId: String, val columnId: String, val taskId: String?)

/*
 * Composes the whole app from one place that holds all its state. It builds a BaseTheme from night
 * mode and the current accent, keeps the project list and the tab, project and editor choices in
 * remembered state, shows one screen for the selected tab, and lays the bottom nav and the task
 * editor over that screen. Screens never change projects themselves. They call back with a
 * selection, an EditorTarget or a sprint completion. The root then replaces the project list with
 * changed copies, so every screen redraws from the new value.
 */
package com.telteno.mobile.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * The app root. The palette follows night mode, with LocalBase's default accent. The projects,
 * the selected project, the selected tab and the open editor live here, so a change shows at once
 * on every screen; the projects are taken once, since each demoProjects() call rebuilds them.
 */
@Composable
fun BaseTemplateApp() {
    val dark = isSystemInDarkTheme()
    val accent = LocalBase.current.palette.accent
    // The theme is rebuilt on each recomposition, so a change of system night mode repaints
    // everything at once.
    val base = BaseTheme(if (dark) darkPalette(accent) else lightPalette(accent), BaseMetrics())
    var projects by remember { mutableStateOf(demoProjects()) }
    // projects.first() needs demoProjects() to return at least one project.
    var selectedId by remember { mutableStateOf(projects.first().id) }
    var tab by remember { mutableStateOf(navTabs.first().id) }
    var editor by remember { mutableStateOf<EditorTarget?>(null) }
    // first() throws unless selectedId names a listed project; the list is only ever rewritten by
    // map with copy, which keeps every id, so the selection stays valid.
    val project = projects.first { it.id == selectedId }
    CompositionLocalProvider(LocalBase provides base, LocalContentColor provides base.palette.text) {
        MaterialTheme(baseColorScheme(base.palette, dark), typography = baseTypography()) {
            // Content draws edge to edge, so the root keeps it clear of the system bars.
            Box(Modifier.fillMaxSize().background(base.palette.page).systemBarsPadding()) {
                // Any tab id other than the first three shows AgendaScreen.
                when (tab) {
                    "projetos" -> ProjectsScreen(projects) { selectedId = it.id; tab = "quadro" }
                    "quadro" -> BoardScreen(project) { editor = it }
                    "sprint" -> SprintScreen(project, { editor = it }) {
                        // Only the shown project changes: its sprint name is cleared and done
                        // tasks leave every column, so a column holding [a (done), b] keeps [b].
                        projects = projects.map { p ->
                            if (p.id != project.id) p
                            else p.copy(sprint = "", columns = p.columns.map { it.copy(tasks = it.tasks.filterNot(DemoTask::done)) })
                        }
                    }
                    else -> AgendaScreen(project) { editor = it }
                }
                // Drawn after the screen inside the Box, so the nav sits over the content at the
                // bottom edge.
                DSBottomNav(navTabs, tab, { tab = it }, Modifier.align(Alignment.BottomCenter))
                editor?.let { target ->
                    fun edit(change: (List<DemoTask>) -> List<DemoTask>) {
                        projects = projects.map { p ->
                            if (p.id != target.projectId) p
                            else p.copy(columns = p.columns.map { if (it.id == target.columnId) it.copy(tasks = change(it.tasks)) else it })
                        }
                        // Clearing editor removes the dialog, so save and delete both close it.
                        editor = null
                    }
                    // Saving a new task appends it at the end of its column; saving an existing
                    // one replaces it by id and keeps its position; delete filters out
                    // target.taskId.
                    TaskEditor(
                        target,
                        project,
                        onSave = { saved ->
                            edit { tasks -> if (target.taskId == null) tasks + saved else tasks.map { if (it.id == saved.id) saved else it } }
                        },
                        onDelete = { edit { tasks -> tasks.filterNot { it.id == target.taskId } } },
                        onClose = { editor = null },
                    )
                }
            }
        }
    }
}

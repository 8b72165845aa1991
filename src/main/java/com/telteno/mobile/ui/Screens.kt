/*
 * Defines the four tab screens and the task editor dialog that BaseTemplateApp swaps between. Each
 * screen draws its scrolling content first and a DSTopBar after it, so the bar paints over the
 * content. Padding of overlayClearance keeps the first and last items clear of the top bar and the
 * bottom nav. Screens only read the project they are given and report taps through callbacks that
 * carry EditorTarget ids, so the root owns every change. TaskEditor keeps its draft fields locally
 * and hands a finished DemoTask back only on save.
 */
package com.telteno.mobile.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/** The bottom nav's screens, in order; the app opens on the first. */
internal val navTabs = listOf(
    NavTab("projetos", "Projetos", Icons.Default.Home),
    NavTab("quadro", "Quadro", Icons.AutoMirrored.Filled.List),
    NavTab("sprint", "Sprint", Icons.Default.PlayArrow),
    NavTab("agenda", "Agenda", Icons.Default.DateRange),
)

/** A screen's list, below the top overlay and above the bottom nav. */
@Composable
private fun ScreenList(content: LazyListScope.() -> Unit) {
    // PaddingValues(horizontal, vertical): the gutter on the left and right, overlayClearance at
    // the top and bottom.
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(MobileBarRow.gutter, MobileBarRow.overlayClearance),
        verticalArrangement = Arrangement.spacedBy(LocalBase.current.metrics.listInset),
        content = content,
    )
}

/** Every project with its star, sprint and period; tapping one opens its board. */
@Composable
internal fun ProjectsScreen(projects: List<DemoProject>, onOpen: (DemoProject) -> Unit) {
    val muted = LocalBase.current.palette.muted
    ScreenList {
        items(projects) { project ->
            DSCard({ onOpen(project) }) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(project.title, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                    if (project.starred) Icon(Icons.Default.Star, "Favorito", Modifier.size(MobileBarRow.icon), tint = amber)
                }
                Text(project.description, color = muted)
                // A blank sprint, as after completing one, hides the sprint line.
                if (project.sprint.isNotBlank()) {
                    Text("${project.sprint} · ${project.period}", color = muted, style = MaterialTheme.typography.labelMedium)
                }
            }
        }
    }
    // Composed after the list so it draws on top; empty actions means no add chip on this screen.
    DSTopBar("Projetos", ScreensLambdas.emptyRowContent)
}

/** A task card: title, priority mark, labels, checklist and the due chip in its tone. */
@Composable
private fun TaskCard(task: DemoTask, onClick: () -> Unit) {
    DSCard(onClick) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(task.title, Modifier.weight(1f), style = MaterialTheme.typography.titleSmall)
            if (task.priority) {
                Icon(Icons.Default.Warning, "Prioridade", Modifier.size(16.dp), tint = LocalBase.current.palette.danger)
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
            task.labels.forEach { DSChip(it, LocalBase.current.palette.accentSoft) }
            // The checklist count shows only when a checklist exists, so 0/0 is never shown.
            if (task.checklistTotal > 0) {
                Text("${task.checklistDone}/${task.checklistTotal}", style = MaterialTheme.typography.labelMedium)
            }
            // The tone comes from done and due: a done task is Complete whatever the date, and
            // otherwise RulesTest pins today and tomorrow as Soon and yesterday as Overdue.
            if (task.due.isNotBlank()) DSChip(formatShortDate(task.due), dueColor(dueTone(task.done, task.due)))
        }
    }
}

/**
 * The selected project's columns, one page each; the pager row tells which is on screen, and the
 * add chip opens the editor for a new task in it.
 */
@Composable
internal fun BoardScreen(project: DemoProject, onEdit: (EditorTarget) -> Unit) {
    val base = LocalBase.current
    val pager = rememberPagerState { project.columns.size }
    HorizontalPager(
        pager,
        Modifier.fillMaxSize(),
        PaddingValues(MobileBarRow.gutter, MobileBarRow.overlayClearance),
        PageSize.Fixed(base.metrics.columnWidth),
        pageSpacing = base.metrics.boardGap,
        verticalAlignment = Alignment.Top,
    ) { page ->
        val column = project.columns[page]
        // Each column scrolls on its own inside its page, while the pager handles horizontal
        // swipes.
        Column(
            Modifier.fillMaxHeight().clip(RoundedCornerShape(base.metrics.cardRadius)).background(base.palette.column)
                .verticalScroll(rememberScrollState()).padding(base.metrics.listInset),
            verticalArrangement = Arrangement.spacedBy(base.metrics.listInset),
        ) {
            Text(column.title, Modifier.padding(4.dp), style = MaterialTheme.typography.titleSmall)
            // Tapping a card opens the editor on that task in this column.
            column.tasks.forEach { task -> TaskCard(task) { onEdit(EditorTarget(project.id, column.id, task.id)) } }
        }
    }
    // The column on screen drives both the pager row and the add chip; for example, page 0 of four
    // columns reads "Backlog · 1/4", and a new task goes into that column.
    val column = project.columns[pager.currentPage]
    DSTopBar(project.title, { DSAddChip("Nova tarefa") { onEdit(EditorTarget(project.id, column.id, null)) } }) {
        Text("${column.title} · ${pager.currentPage + 1}/${project.columns.size}", color = base.palette.muted)
    }
}

/**
 * The active sprint's cards. Completing it, after the notice, takes the project's done tasks away
 * and ends the sprint.
 */
@Composable
internal fun SprintScreen(project: DemoProject, onEdit: (EditorTarget) -> Unit, onComplete: () -> Unit) {
    var confirming by remember { mutableStateOf(false) }
    ScreenList {
        // With a sprint running, first() requires a column whose type is "sprint" and throws if
        // there is none.
        if (project.sprint.isBlank()) {
            item(content = ScreensLambdas.noActiveSprint)
        } else {
            val column = project.columns.first { it.type == "sprint" }
            item {
                Text(project.sprint, style = MaterialTheme.typography.titleMedium)
                Text(project.period, Modifier.padding(bottom = 8.dp), color = LocalBase.current.palette.muted)
                // The button only opens the confirmation; onComplete runs from the dialog.
                DSButton(DSAction("Concluir Sprint") { confirming = true })
            }
            items(column.tasks) { task -> TaskCard(task) { onEdit(EditorTarget(project.id, column.id, task.id)) } }
        }
    }
    DSTopBar(project.title, ScreensLambdas.emptyRowContent)
    if (confirming) {
        // Both buttons close the dialog, and only Concluir calls onComplete; dismissing the dialog
        // acts like Cancelar.
        val actions = listOf(DSAction("Cancelar") { confirming = false }, DSAction("Concluir") { confirming = false; onComplete() })
        DSDialog("Concluir Sprint", actions, { confirming = false }, ScreensLambdas.completedTasksNotice)
    }
}

/** The project's dated cards, earliest first, then its milestones. */
@Composable
internal fun AgendaScreen(project: DemoProject, onEdit: (EditorTarget) -> Unit) {
    // Gathers every task with a due date from all columns, each paired with its target, and sorts
    // by the due string; yyyy-mm-dd text sorts in date order.
    val dated = project.columns
        .flatMap { column -> column.tasks.filter { it.due.isNotBlank() }.map { EditorTarget(project.id, column.id, it.id) to it } }
        .sortedBy { it.second.due }
    // Milestones match by project title and are recomputed only when the title changes.
    val milestones = remember(project.title) { demoMilestones().filter { it.project == project.title } }
    ScreenList {
        // The empty notice is followed by the milestones heading and cards, so those still show.
        if (dated.isEmpty()) item(content = ScreensLambdas.noDatedCards)
        items(dated) { (target, task) ->
            DSCard({ onEdit(target) }) {
                Text(task.title, style = MaterialTheme.typography.titleSmall)
                DSChip(formatLongDate(task.due), dueColor(dueTone(task.done, task.due)))
            }
        }
        item { Text("Marcos", Modifier.padding(top = 8.dp), style = MaterialTheme.typography.titleMedium) }
        items(milestones) {
            DSCard {
                Text(it.title, style = MaterialTheme.typography.titleSmall)
                Text(formatLongDate(it.date), color = LocalBase.current.palette.muted)
            }
        }
    }
    DSTopBar(project.title, ScreensLambdas.emptyRowContent)
}

/**
 * The task editor: a new task in the target's column when taskId is null, else that task. Save is
 * enabled only while the title is not blank; a new task takes the first id its project lacks.
 */
@Composable
internal fun TaskEditor(
    target: EditorTarget,
    project: DemoProject,
    onSave: (DemoTask) -> Unit,
    onDelete: () -> Unit,
    onClose: () -> Unit,
) {
    // Every task in the project, used both to find the edited task and to keep a new id unique.
    val tasks = project.columns.flatMap { it.tasks }
    // A null taskId, or an id no task has, makes this a new task.
    val task = tasks.find { it.id == target.taskId }
    // remember has no key, so the draft is seeded once when the dialog enters composition; the
    // root removes the dialog on close, so the next opening seeds it again.
    var title by remember { mutableStateOf(task?.title.orEmpty()) }
    var description by remember { mutableStateOf(task?.description.orEmpty()) }
    var due by remember { mutableStateOf(task?.due.orEmpty()) }
    // enabled is recomputed on each recomposition, so Salvar turns on as soon as the title has a
    // non-blank character.
    val save = DSAction("Salvar", enabled = title.isNotBlank()) {
        // Counts up from 1 after the project id's first character; if that is p and p-1 and p-2
        // exist in any column, the new id is p-3. first() throws on an empty project id.
        val id = task?.id ?: generateSequence(1) { it + 1 }.map { "${project.id.first()}-$it" }.first { id -> tasks.none { it.id == id } }
        // An existing task keeps its other fields, such as labels, done and priority; only title,
        // description and due are overwritten.
        onSave((task ?: DemoTask(id, title)).copy(title = title, description = description, due = due))
    }
    // Excluir appears only for an existing task, ahead of Cancelar and Salvar.
    val actions = listOfNotNull(task?.let { DSAction("Excluir", danger = true, onClick = onDelete) }, DSAction("Cancelar", onClick = onClose), save)
    DSDialog(if (task == null) "Nova tarefa" else "Editar tarefa", actions, onClose) {
        DSField(title, { title = it }, "Título")
        DSField(description, { description = it }, "Descrição")
        // Due is free text and is saved as typed; RulesTest shows that text which is not a date is
        // displayed unchanged.
        DSField(due, { due = it }, "Prazo (aaaa-mm-dd)")
    }
}

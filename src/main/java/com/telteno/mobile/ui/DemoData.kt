/*
 * Builds in-memory sample boards for the UI: three projects, each with columns typed backlog,
 * sprint, review and done, plus a list of milestones. Every date is made relative to
 * LocalDate.now() through day(), so deadlines and sprint periods move with the current day. The
 * same ISO strings feed formatShortDate and formatLongDate for display and dueTone for colouring.
 * The date helpers read only the first ten characters of their input and fall back instead of
 * throwing, so text with a time suffix or malformed text still renders. Each call to demoProjects
 * or demoMilestones builds new lists.
 */
package com.telteno.mobile.ui

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Shared by both formatters, so month abbreviations come out in Brazilian Portuguese.
 */
private val ptBr = Locale.forLanguageTag("pt-BR")

/**
 * Day without a leading zero followed by the abbreviated month, so an ISO day of 05 prints as 5
 * plus the month abbreviation.
 */
private val shortFormatter = DateTimeFormatter.ofPattern("d MMM", ptBr)
/**
 * Same as the short pattern with the four-digit year appended.
 */
private val longFormatter = DateTimeFormatter.ofPattern("d MMM yyyy", ptBr)

// Abbreviated pt-BR month names carry a trailing dot, which is stripped; unparsable input is returned as is.
internal fun formatShortDate(raw: String): String =
    runCatching { LocalDate.parse(raw.take(10)).format(shortFormatter).replace(".", "") }
        .getOrElse { raw }

/**
 * Works like formatShortDate with the year added. take(10) keeps only the yyyy-MM-dd prefix, so a
 * timestamp with a time part still parses. Shorter or non-ISO text fails to parse and is returned
 * unchanged.
 */
internal fun formatLongDate(raw: String): String =
    runCatching { LocalDate.parse(raw.take(10)).format(longFormatter).replace(".", "") }
        .getOrElse { raw }

/**
 * Picks the tone for a task's deadline by comparing it with the device's current date. The checks
 * run in order, and completion comes first, so a finished task with a past date reads Complete,
 * not Overdue.
 */
internal fun dueTone(done: Boolean, due: String): DueTone {
    if (done) return DueTone.Complete
    // An empty due string, DemoTask's default, means no deadline and gets the neutral tone.
    if (due.isBlank()) return DueTone.Normal
    // A malformed date also falls back to Normal instead of throwing.
    val deadline = runCatching { LocalDate.parse(due.take(10)) }.getOrNull() ?: return DueTone.Normal
    // LocalDate.now() uses the system default time zone, so the result can change at local
    // midnight.
    val today = LocalDate.now()
    // With today as day 0: day -1 or earlier is Overdue, day 0 and day +1 are Soon, and day +2 or
    // later is Normal. In the sample data p-4, due day(1), is Soon and d-5, due day(2), is Normal.
    return when {
        deadline.isBefore(today) -> DueTone.Overdue
        deadline.isAfter(today.plusDays(1)) -> DueTone.Normal
        else -> DueTone.Soon
    }
}

/**
 * ISO yyyy-MM-dd text for a day offset from today; negative offsets give past days.
 */
private fun day(offset: Long): String = LocalDate.now().plusDays(offset).toString()

/**
 * Joins two short dates with an en dash. period(-3, 10) spans from three days ago to ten days
 * ahead.
 */
private fun period(start: Long, end: Long): String =
    "${formatShortDate(day(start))} – ${formatShortDate(day(end))}"

/**
 * Task ids are unique across projects through the p-, d- and o- prefixes, and column ids start
 * with their project id. In every task checklistDone stays at or below checklistTotal. The
 * Operações review column passes no tasks argument, so it takes DemoColumn's default.
 */
internal fun demoProjects(): List<DemoProject> = listOf(
    DemoProject(
        id = "produto",
        title = "Produto",
        description = "Aplicativo de exemplo para começar o projeto.",
        starred = true,
        sprint = "Sprint 04",
        period = period(-3, 10),
        columns = listOf(
            DemoColumn(
                id = "produto-backlog",
                title = "Project Backlog",
                type = "backlog",
                tasks = listOf(
                    DemoTask("p-1", "Definir a navegação principal do aplicativo", labels = listOf("feature"), priority = true),
                    DemoTask("p-2", "Revisar os estados vazios e de carregamento", labels = listOf("tooling"), checklistDone = 1, checklistTotal = 4),
                    DemoTask("p-3", "Documentar o fluxo de criação de conta", labels = listOf("feature", "roadmap"), due = day(7), checklistDone = 2, checklistTotal = 5),
                    DemoTask("p-4", "Ajustar contraste dos textos secundários", labels = listOf("bug"), priority = true, due = day(1)),
                    DemoTask("p-5", "Preparar o guia de componentes", labels = listOf("tooling")),
                ),
            ),
            DemoColumn(
                id = "produto-sprint",
                title = "Sprint 04",
                type = "sprint",
                tasks = listOf(
                    DemoTask(
                        "p-6",
                        "Montar a tela inicial com os cartões de projeto",
                        description = "Reunir os atalhos principais em uma única tela.",
                        labels = listOf("feature"),
                        priority = true,
                        checklistDone = 3,
                        checklistTotal = 3,
                    ),
                    DemoTask("p-7", "Conectar o quadro de tarefas ao estado local", labels = listOf("feature"), checklistDone = 1, checklistTotal = 4),
                    DemoTask("p-8", "Validar o tema claro e o tema escuro", labels = listOf("bug"), due = day(5)),
                ),
            ),
            DemoColumn(
                id = "produto-review",
                title = "Review",
                type = "review",
                tasks = listOf(
                    DemoTask("p-9", "Revisar os textos da tela de boas-vindas", labels = listOf("feature"), checklistDone = 2, checklistTotal = 2),
                ),
            ),
            DemoColumn(
                id = "produto-done",
                title = "Done",
                type = "done",
                tasks = listOf(
                    DemoTask("p-10", "Criar os tokens de cor e espaçamento", done = true),
                    DemoTask("p-11", "Configurar a janela do aplicativo desktop", done = true),
                ),
            ),
        ),
    ),
    DemoProject(
        id = "design",
        title = "Design System",
        description = "Tokens, componentes e telas base.",
        sprint = "Sprint 02",
        period = period(-10, 3),
        columns = listOf(
            DemoColumn(
                id = "design-backlog",
                title = "Backlog",
                type = "backlog",
                tasks = listOf(
                    DemoTask("d-1", "Documentar os estados de botão", labels = listOf("tooling")),
                    DemoTask("d-2", "Definir a escala tipográfica", labels = listOf("feature"), priority = true),
                    DemoTask("d-3", "Revisar os ícones do menu lateral", labels = listOf("refactor")),
                ),
            ),
            DemoColumn(
                id = "design-sprint",
                title = "Sprint 02",
                type = "sprint",
                tasks = listOf(
                    DemoTask("d-4", "Padronizar os campos de formulário", labels = listOf("feature"), checklistDone = 2, checklistTotal = 3),
                    DemoTask("d-5", "Documentar as cores de etiqueta", labels = listOf("tooling"), due = day(2)),
                ),
            ),
            DemoColumn(
                id = "design-review",
                title = "Review",
                type = "review",
                tasks = listOf(
                    DemoTask("d-6", "Validar os chips de prazo", labels = listOf("bug"), checklistDone = 1, checklistTotal = 1),
                ),
            ),
            DemoColumn(
                id = "design-done",
                title = "Done",
                type = "done",
                tasks = listOf(
                    DemoTask("d-7", "Definir o raio dos controles", done = true),
                ),
            ),
        ),
    ),
    DemoProject(
        id = "operacoes",
        title = "Operações",
        description = "Rotinas internas e acompanhamento.",
        sprint = "Sprint 01",
        period = period(-3, 10),
        columns = listOf(
            DemoColumn(
                id = "operacoes-backlog",
                title = "Backlog",
                type = "backlog",
                tasks = listOf(
                    DemoTask("o-1", "Organizar o calendário de entregas", labels = listOf("roadmap"), due = day(15)),
                    DemoTask("o-2", "Padronizar o registro de reuniões", labels = listOf("tooling")),
                ),
            ),
            DemoColumn(
                id = "operacoes-sprint",
                title = "Sprint 01",
                type = "sprint",
                tasks = listOf(
                    DemoTask("o-3", "Revisar os indicadores da semana", labels = listOf("feature"), due = day(4)),
                ),
            ),
            DemoColumn(id = "operacoes-review", title = "Review", type = "review"),
            DemoColumn(
                id = "operacoes-done",
                title = "Done",
                type = "done",
                tasks = listOf(
                    DemoTask("o-4", "Fechar o planejamento do mês", done = true),
                ),
            ),
        ),
    ),
)

/**
 * The project field holds a project's title, not its id. Dates stay as raw ISO strings, so callers
 * format them themselves.
 */
internal fun demoMilestones(): List<DemoMilestone> = listOf(
    DemoMilestone("Primeiro protótipo", "Produto", day(15)),
    DemoMilestone("Beta interno", "Produto", day(32)),
    DemoMilestone("Publicar o design system", "Design System", day(35)),
    DemoMilestone("Revisão do trimestre", "Operações", day(68)),
)

/*
 * Runs the app's user flows end to end over the demo data. @Before starts a fresh MainActivity for
 * each test, so one test's edits never carry into another. Dates are built relative to today, so
 * due tones and labels match whatever day the tests run.
 */
package com.telteno.mobile.ui

import androidx.compose.ui.semantics.SemanticsProperties
import com.telteno.mobile.Ui
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class JobsTest {
    /**
     * Today plus offset as a yyyy-mm-dd string, the form that due dates and the date formatters
     * use.
     */
    private fun day(offset: Long) = LocalDate.now().plusDays(offset).toString()

    @Before
    fun start() = Ui.start()

    @Test
    fun aProjectOpensItsBoardWithDueChips() {
        Ui.click("Produto")
        assertTrue(formatShortDate(day(7)) in Ui.texts(Ui.clickable("Documentar o fluxo de criação de conta")))
        Ui.click("Projetos")
        Ui.click("Design System")
        // The selected project opens on its first column, here 1 of 4, and another project's tasks
        // are not shown.
        assertTrue("Backlog · 1/4" in Ui.texts())
        assertFalse("Definir a navegação principal do aplicativo" in Ui.texts())
        Ui.clickable("Documentar os estados de botão")
    }

    @Test
    fun addEditAndDeleteATask() {
        Ui.click("Quadro")
        Ui.click("Nova tarefa")
        assertTrue(SemanticsProperties.Disabled in Ui.clickable("Salvar").config)
        Ui.type("Título", "Escrever os testes")
        Ui.click("Salvar")
        Ui.click("Escrever os testes")
        // The title field is found by its current value, since the hint is hidden once the field
        // has text.
        Ui.type("Escrever os testes", "Revisar os testes")
        Ui.click("Salvar")
        assertFalse("Escrever os testes" in Ui.texts())
        assertTrue("Definir a navegação principal do aplicativo" in Ui.texts())
        Ui.click("Revisar os testes")
        Ui.click("Excluir")
        assertFalse("Revisar os testes" in Ui.texts())
    }

    @Test
    fun completingTheSprintDropsDoneTasksAndEndsIt() {
        Ui.click("Sprint")
        Ui.click("Concluir Sprint")
        assertTrue(Ui.texts().any { it.startsWith("As tarefas concluídas") })
        Ui.click("Cancelar")
        Ui.click("Concluir Sprint")
        Ui.click("Concluir")
        assertTrue("Nenhuma Sprint ativa." in Ui.texts())
        Ui.click("Quadro")
        // Page 3 is the fourth column; its done task is gone after completing the sprint.
        Ui.page(3)
        assertTrue("Done · 4/4" in Ui.texts())
        assertFalse("Criar os tokens de cor e espaçamento" in Ui.texts())
    }

    @Test
    fun agendaListsDatedCardsInOrderThenMilestones() {
        Ui.click("Agenda")
        val titles = listOf("Ajustar contraste dos textos secundários", "Validar o tema claro e o tema escuro",
            "Documentar o fluxo de criação de conta", "Primeiro protótipo", "Beta interno")
        val order = titles.map { title -> Ui.texts().indexOfFirst { it == title } }
        // The titles appear in the listed order only if their indices are already sorted; the -1
        // check makes sure every title was found.
        assertEquals(order.sorted(), order)
        assertFalse(-1 in order)
        assertTrue(formatLongDate(day(1)) in Ui.texts(Ui.clickable(titles[0])))
        Ui.click("Projetos")
        Ui.click("Design System")
        Ui.click("Agenda")
        Ui.click("Documentar as cores de etiqueta")
        // Clearing that card's due date leaves the project with no dated card, so the empty notice
        // shows, followed by its own milestones.
        Ui.type(day(2), "")
        Ui.click("Salvar")
        assertTrue("Nenhum card com data." in Ui.texts())
        assertTrue("Publicar o design system" in Ui.texts())
        assertFalse("Primeiro protótipo" in Ui.texts())
    }
}

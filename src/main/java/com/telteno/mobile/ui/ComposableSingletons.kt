/*
 * Holds composable lambdas as fields of two singleton objects, so each lambda is built once and
 * the same instance can be passed as slot content wherever its receiver scope fits.
 */
package com.telteno.mobile.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Shared composable lambdas used by the DS components in Components.kt.
 */
internal object ComponentsLambdas {
    /**
     * Renders nothing, for row slots that must be filled but have no content.
     */
    val emptyPagerRow: @Composable RowScope.() -> Unit = {}
    val emptyRowContent: @Composable RowScope.() -> Unit = {}
}

/** Shared composable lambdas used by the screens in Screens.kt. */
internal object ScreensLambdas {
    val emptyRowContent: @Composable RowScope.() -> Unit = {}

    val noActiveSprint: @Composable LazyItemScope.() -> Unit =
        { DSEmpty("Nenhuma Sprint ativa.") }

    val noDatedCards: @Composable LazyItemScope.() -> Unit =
        { DSEmpty("Nenhum card com data.") }

    /**
     * The colour is read from LocalBase at composition, so the text follows whatever palette
     * LocalBase currently provides.
     */
    val completedTasksNotice: @Composable ColumnScope.() -> Unit = {
        Text(
            "As tarefas concluídas vão para o histórico da Sprint. Esta ação é apenas uma demonstração no template.",
            style = MaterialTheme.typography.bodySmall,
            color = LocalBase.current.palette.muted,
        )
    }
}

package com.telteno.mobile.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

/** Amber for a due date that is close and for the favourite star. */
internal val amber = Color(0xFFE0A526)

/** Muted text in place of a list that has nothing to show. */
@Composable
internal fun DSEmpty(text: String) {
    Text(
        text,
        Modifier.fillMaxWidth().padding(vertical = 24.dp),
        color = LocalBase.current.palette.muted,
        textAlign = TextAlign.Center,
    )
}

/**
 * Pinned top bar: one row with the title and the actions, then the pager row, which stays empty
 * where nothing is paged. Together they take MobileBarRow.overlayClearance.
 */
@Composable
internal fun DSTopBar(
    title: String,
    actions: @Composable RowScope.() -> Unit = ComponentsLambdas.emptyRowContent,
    pagerRow: @Composable RowScope.() -> Unit = ComponentsLambdas.emptyPagerRow,
) {
    Column(
        Modifier.fillMaxWidth().background(LocalBase.current.palette.page)
            .padding(start = MobileBarRow.gutter, top = MobileBarRow.topInset, end = MobileBarRow.gutter),
    ) {
        Row(Modifier.height(MobileBarRow.height), verticalAlignment = Alignment.CenterVertically) {
            Text(title, Modifier.weight(1f), style = MaterialTheme.typography.headlineSmall, maxLines = 1)
            actions()
        }
        Row(
            Modifier.padding(top = MobileBarRow.bottomInset).height(MobileBarRow.pagerRow),
            verticalAlignment = Alignment.CenterVertically,
            content = pagerRow,
        )
    }
}

/** Round accent chip with a plus, for the top bar's action slot. */
@Composable
internal fun DSAddChip(description: String, onClick: () -> Unit) {
    val palette = LocalBase.current.palette
    Box(
        Modifier.size(MobileBarRow.addChip).clip(CircleShape).background(palette.accent).clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(Icons.Default.Add, description, Modifier.size(MobileBarRow.addIcon), tint = palette.onAccent)
    }
}

/** Pinned bottom nav: one row of tabs, the selected one on the soft accent. */
@Composable
internal fun DSBottomNav(tabs: List<NavTab>, selected: String, onSelect: (String) -> Unit, modifier: Modifier = Modifier) {
    val base = LocalBase.current
    Row(
        modifier.fillMaxWidth().background(base.palette.surface)
            .padding(start = MobileBarRow.gutter, end = MobileBarRow.gutter, bottom = MobileBarRow.bottomInset)
            .height(MobileBarRow.height),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        tabs.forEach { tab ->
            val on = tab.id == selected
            Column(
                Modifier.weight(1f).height(base.metrics.tabHeight).clip(RoundedCornerShape(base.metrics.controlRadius))
                    .background(if (on) base.palette.accentSoft else Color.Transparent)
                    .selectable(on, role = Role.Tab) { onSelect(tab.id) },
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                val color = if (on) base.palette.text else base.palette.muted
                Icon(tab.icon, null, Modifier.size(MobileBarRow.icon), tint = color)
                Text(tab.label, color = color, style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}

/** Card surface; with onClick, the whole card is one click target. */
@Composable
internal fun DSCard(onClick: (() -> Unit)? = null, content: @Composable ColumnScope.() -> Unit) {
    val base = LocalBase.current
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(base.metrics.cardRadius)).background(base.palette.card)
            .then(if (onClick == null) Modifier else Modifier.clickable(onClick = onClick)).padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        content = content,
    )
}

/** Small chip; its text turns dark or light with the colour, as on the accent. */
@Composable
internal fun DSChip(text: String, color: Color) {
    Text(
        text,
        Modifier.clip(RoundedCornerShape(LocalBase.current.metrics.controlRadius)).background(color)
            .padding(horizontal = 6.dp, vertical = 1.dp),
        color = onAccentFor(color),
        style = MaterialTheme.typography.labelSmall,
    )
}

/** The due chip's colour for each tone. */
@Composable
internal fun dueColor(tone: DueTone): Color = when (tone) {
    DueTone.Normal -> LocalBase.current.palette.border
    DueTone.Soon -> amber
    DueTone.Overdue -> LocalBase.current.palette.danger
    DueTone.Complete -> Color(0xFF3D9A5B)
}

/** One-line text field on palette.input; the hint shows in palette.placeholder while it is empty. */
@Composable
internal fun DSField(value: String, onValueChange: (String) -> Unit, hint: String) {
    val base = LocalBase.current
    val style = MaterialTheme.typography.bodyMedium
    BasicTextField(
        value,
        onValueChange,
        Modifier.fillMaxWidth().clip(RoundedCornerShape(base.metrics.controlRadius)).background(base.palette.input)
            .padding(10.dp),
        textStyle = style.copy(color = base.palette.text),
        singleLine = true,
        cursorBrush = SolidColor(base.palette.accent),
        decorationBox = { field ->
            if (value.isEmpty()) Text(hint, color = base.palette.placeholder, style = style)
            field()
        },
    )
}

/** A DSAction as a button: greyed out and inert while disabled, in palette.danger when danger. */
@Composable
internal fun DSButton(action: DSAction) {
    val base = LocalBase.current
    val color = when {
        !action.enabled -> base.palette.hover
        action.danger -> base.palette.danger
        else -> base.palette.accent
    }
    Text(
        action.label,
        Modifier.clip(RoundedCornerShape(base.metrics.controlRadius)).background(color)
            .clickable(action.enabled, role = Role.Button, onClick = action.onClick)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        color = if (action.enabled) onAccentFor(color) else base.palette.muted,
        style = MaterialTheme.typography.labelLarge,
    )
}

/** Dialog card with a title, a body and a button for each action. */
@Composable
internal fun DSDialog(
    title: String,
    actions: List<DSAction>,
    onDismiss: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    val base = LocalBase.current
    Dialog(onDismiss) {
        Column(
            Modifier.clip(RoundedCornerShape(base.metrics.cardRadius)).background(base.palette.dialog).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            content()
            Row(Modifier.align(Alignment.End), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                actions.forEach { DSButton(it) }
            }
        }
    }
}

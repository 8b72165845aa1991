package com.telteno.mobile

import android.os.Looper
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Drives MainActivity through the Compose semantics tree, as ui-test-junit4 isn't served here. */
object Ui {
    private val roots = mutableListOf<ViewRootForTest>()

    /** Starts MainActivity and lets it settle. */
    fun start() {
        roots.clear()
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
    }

    fun settle() = repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) }

    /** Every node on screen, dialogs included, merged as a user reads them. */
    fun nodes(): List<SemanticsNode> =
        roots.filter { it.view.isAttachedToWindow }.flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /** All the texts on screen, in reading order. */
    fun texts() = nodes().flatMap(::texts)

    /** The node that a user would tap to reach text. */
    fun clickable(text: String) = nodes().firstOrNull { SemanticsActions.OnClick in it.config && text in texts(it) }
        ?: error("nothing to tap shows '$text'; on screen: ${texts()}")

    /** Taps text; like a finger, a tap on a disabled node does nothing. */
    fun click(text: String) {
        val config = clickable(text).config
        if (SemanticsProperties.Disabled !in config) config[SemanticsActions.OnClick].action!!()
        settle()
    }

    /** Pages the board to its column at index. */
    fun page(index: Int) {
        nodes().first { SemanticsActions.ScrollToIndex in it.config }.config[SemanticsActions.ScrollToIndex].action!!(index)
        settle()
    }

    /** Types text into the field that shows hint or value. */
    fun type(field: String, text: String) {
        nodes().first { SemanticsActions.SetText in it.config && field in texts(it) + it.config.getOrNull(SemanticsProperties.EditableText)?.text }
            .config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        settle()
    }
}

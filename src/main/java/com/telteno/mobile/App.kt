package com.telteno.mobile

import androidx.compose.runtime.Composable
import com.telteno.mobile.ui.BaseTemplateApp

/** What MainActivity shows: the whole app. */
@Composable
fun App() = BaseTemplateApp()

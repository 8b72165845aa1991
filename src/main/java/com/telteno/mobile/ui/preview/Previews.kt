/*
 * Renders the whole app in the IDE preview twice, in the default mode and in night mode, both at
 * 360 by 740 dp.
 */
package com.telteno.mobile.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.telteno.mobile.ui.BaseTemplateApp

// Preview de la app completa

@Preview(name = "Split", widthDp = 360, heightDp = 740)
@Preview(name = "Dark", widthDp = 360, heightDp = 740, uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun AppPreview() {
    // The app composable is called with no arguments, so both previews use its defaults.
    BaseTemplateApp()
}

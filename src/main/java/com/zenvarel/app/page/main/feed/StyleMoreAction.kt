/*
 * Asks the navigator to open the curation screen by sending a global event tagged STYLE.
 */
package com.zenvarel.app.page.main.feed

import app.event.NavigationEvent3
import app.model.FileUpload
import app.navigation.FragmentNavigationHandler

internal class StyleMoreAction(private val navigator: FragmentNavigationHandler) : () -> Unit {
    override fun invoke() {
        navigator.sendGlobalEvent(NavigationEvent3.GoToStyleCurationEvent(FileUpload.STYLE))
    }
}

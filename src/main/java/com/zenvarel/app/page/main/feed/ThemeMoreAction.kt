package com.zenvarel.app.page.main.feed

import app.event.NavigationEvent3
import app.model.FileUpload
import app.navigation.FragmentNavigationHandler
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class ThemeMoreAction(private val navigator: FragmentNavigationHandler) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Opens style curation with FileUpload.THEME; StyleMoreAction sends the same event with
        // FileUpload.STYLE.
        navigator.navigate(NavigationEvent3.GoToStyleCurationEvent(FileUpload.THEME))
    }
}

package com.zenvarel.app.page.main.feed

import app.event.NavigationEvent3
import app.model.FileUpload
import app.navigation.FragmentNavigationHandler
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class StyleMoreAction(private val navigator: FragmentNavigationHandler) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Opens style curation with FileUpload.STYLE; ThemeMoreAction sends the same event with
        // FileUpload.THEME.
        navigator.navigate(NavigationEvent3.GoToStyleCurationEvent(FileUpload.STYLE))
    }
}

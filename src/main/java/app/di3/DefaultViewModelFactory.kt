package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.bookmark.BookmarkViewModel
import kotlin.jvm.functions.Function2

object DefaultViewModelFactory : Function2<Scope, ParametersHolder, BookmarkViewModel> {
    /**
     * BookmarkViewModel takes no dependencies, so both arguments go unused.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): BookmarkViewModel =
        BookmarkViewModel()
}

package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.zenvarel.app.page.album_act.AlbumViewModel

object AlbumViewModelDef : Function2<Scope, ParametersHolder, AlbumViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AlbumViewModel {
        // Constructed with no arguments; parameters passed by callers are ignored.
        return AlbumViewModel()
    }
}

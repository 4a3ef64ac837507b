/*
 * Koin definition that builds a fresh AlbumViewModel on each invocation, ignoring both the scope
 * and any parameters.
 */
package app.di3

import com.zenvarel.app.page.album_act.AlbumViewModel
import r00.ParametersHolder
import u00.Scope

object AlbumViewModelDef : Function2<Scope, ParametersHolder, AlbumViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AlbumViewModel {
        return AlbumViewModel()
    }
}

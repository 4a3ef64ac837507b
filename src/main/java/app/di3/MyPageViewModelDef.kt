/*
 * Koin definition that creates an InvitationViewModel from the ShopApi in the scope; parameters
 * passed at injection time are ignored.
 */
package app.di3

import app.inquiry.data.ShopApi
import com.zenvarel.app.page.main_my_page_frag.InvitationViewModel
import r00.ParametersHolder
import u00.Scope

object MyPageViewModelDef : Function2<Scope, ParametersHolder, InvitationViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InvitationViewModel {
        return InvitationViewModel(scope.get<ShopApi>())
    }
}

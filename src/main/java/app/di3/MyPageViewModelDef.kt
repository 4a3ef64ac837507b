package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.inquiry.data.ShopApi
import com.zenvarel.app.page.main_my_page_frag.InvitationViewModel

object MyPageViewModelDef : Function2<Scope, ParametersHolder, InvitationViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InvitationViewModel {
        // Only ShopApi is injected; a missing ShopApi definition makes get throw here.
        return InvitationViewModel(scope.get<ShopApi>())
    }
}

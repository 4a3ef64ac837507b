package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.home.ranking.HomeRankingViewModel
import app.inquiry.data.MemberApi

object ProductViewModelDef : Function2<Scope, ParametersHolder, HomeRankingViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HomeRankingViewModel {
        // Produces HomeRankingViewModel despite the object name; MemberApi is its only dependency.
        return HomeRankingViewModel(scope.get<MemberApi>())
    }
}

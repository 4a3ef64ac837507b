/*
 * Koin definition that builds a HomeRankingViewModel around the MemberApi resolved from the scope;
 * caller parameters are not used.
 */
package app.di3

import app.home.ranking.HomeRankingViewModel
import app.inquiry.data.MemberApi
import r00.ParametersHolder
import u00.Scope

object ProductViewModelDef : Function2<Scope, ParametersHolder, HomeRankingViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HomeRankingViewModel {
        return HomeRankingViewModel(scope.get<MemberApi>())
    }
}

/*
 * Fetches the user's self metadata and emits a UserMember config item as an effect, combining it
 * with the profile data, optional extra info and push type given at construction. Errors still
 * emit an item, with only the profile data set.
 */
package com.zenvarel.app.page.config_frag.config

import app.model.ApiResult
import app.model.response.MyProfileData
import app.model.response.UsersAddInfoData
import app.model.response.UserMetaData
import kotlinx.coroutines.flow.Flow

class UsersSelfMetaLoader(
    private val viewModel: ConfigListViewModel,
    private val requestParams: MyProfileData.DataBean,
    private val selfMetaParams: UsersAddInfoData?,
    private val pushType: ConfigListViewModel.PushType?,
) {

    suspend fun load() = with(viewModel) {
        @Suppress("UNCHECKED_CAST")
        (useCase.fetchUsersSelfMeta() as Flow<ApiResult<UserMetaData>>)
            .systemError()
            .collect { res ->
                when (res) {
                    is ApiResult.Success -> viewModel.sendEffect {
                        ConfigItem.TrackerItem.UserMember(
                            requestParams,
                            selfMetaParams?.data,
                            res.data?.data,
                            pushType
                        )
                    }

                    is ApiResult.Error -> viewModel.sendEffect {
                        // Extra info, metadata and push type are all dropped here, even when they
                        // were passed in.
                        ConfigItem.TrackerItem.UserMember(requestParams, null, null, null)
                    }
                }
            }
    }
}

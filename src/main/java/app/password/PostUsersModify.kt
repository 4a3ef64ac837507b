/*
 * Submits profile edits to the review API and collects the wrapped result flow: the id, nickname,
 * phone, birthday, gender, an optional photo path and the stored agreement flag. On success it
 * saves the returned id and name to shared preferences, asks the current activity to refresh the
 * profile screen, and marks the photo file for deletion. It then stores the user state and hands
 * the response to the profile repository. On error it only marks the photo and reports the error
 * to the view model.
 */
package app.password

import app.model.response.ProfileModifyData
import app.model.ApiResult
import app.page.ScreenRefreshType as FastPayInfo
import com.airbnb.epoxy.m0_2
import app.dao.preferenceStore
import app.dao.sharedPreferences
import com.zenvarel.RootApplication
import java.io.File

class PostUsersModify(
    private val viewModel: ProfileEditViewModel,
    private val id: String,
    private val nickname: String,
    private val phoneNumber: String,
    private val birthday: String,
    private val gender: String,
    private val photoFilePath: String?
) {

    suspend fun postUsersModify() {
        // Falls back to false when the profile, its data or its agreement is not loaded yet, so
        // the request always carries a flag.
        val isOptionalCollection = viewModel.myProfileData.value?.data?.agreement?.isUseAboutAgreement ?: false
        val response = viewModel.systemError(
            viewModel.reviewApi.reportReview(
                id = id,
                nickname = nickname,
                phoneNumber = phoneNumber,
                birthday = birthday,
                gender = gender,
                photoFilePath = photoFilePath,
                optionalCollection = isOptionalCollection
            )
        )
        response.collect { result ->
            when (result) {
                is ApiResult.Success<*> -> {
                    // The cast assumes the success payload is ProfileModifyData; any other type
                    // throws ClassCastException inside collect.
                    val responseJson = result.data as ProfileModifyData
                    val data = responseJson.data
                    val pref = viewModel.dataManager.preferenceStore.sharedPreferences
                    with(pref.edit()) {
                        putString("id", data.id)
                        putString(" user_nickname", data.name)
                        // commit writes synchronously, blocking the collecting thread until the
                        // preferences are on disk.
                        commit()
                    }
                    (RootApplication.instance as? RootApplication)?.currentActivity?.activityViewModel?.setFlowScreenRefresh(
                        FastPayInfo.PROFILE_SCREEN
                    )

                    photoFilePath?.let {
                        val file = File(photoFilePath)
                        if (file.exists()) {
                            // deleteOnExit only schedules removal for when the JVM terminates, so
                            // the file stays on disk while the process lives.
                            file.deleteOnExit()
                        }
                    }

                    // Written in its own commit after the id and name commit and the refresh
                    // request.
                    pref.edit().putInt("state", UserStateType.USER.value).commit()
                    viewModel.profileRepository.updateProfile(responseJson)
                }
                is ApiResult.Error -> {
                    // The photo is marked the same way on failure, so it is scheduled for removal
                    // whatever the outcome.
                    photoFilePath?.let {
                        val file = File(photoFilePath)
                        if (file.exists()) {
                            file.deleteOnExit()
                        }
                    }
                    viewModel.setErrorState(result, "postUsersModify")
                }
            }
        }
    }
}

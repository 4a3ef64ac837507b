/*
 * Fetches the signed-in user's profile, stores it, and aligns the Braze user identity with the
 * hashed push id before marking the intro view model ready. A success result drives this path:
 * save the profile, sync Braze identity, report the user id, sync the tracking profile, then set
 * flags and fire the loading event. An error result instead hides loading and reports a login
 * error. All shared state lives on the view model passed in.
 */
package app.intro

import app.callbacks.UserIdReporter
import app.dao.DatabaseComponent
import app.dao.sharedPreferences
import app.dao.userPreferences
import app.dao.PreferenceStore
import app.model.ApiResult
import app.model.response.MyProfileData
import app.tracking.BrazeTracker
import logging.Logger
import com.braze.Braze as Appboy
import org.koin.core.component.inject

class GetUsersSelfCoroutine(private val viewModel: IntroViewModel) {
    /**
     * Suspends until the flow from fetchUsersSelf, wrapped by systemError, stops emitting; each
     * emitted result is handled in turn.
     */
    suspend fun run() {
        viewModel.systemError(viewModel.authRepository.fetchUsersSelf()).collect { apiResult ->
            val userBean = viewModel.appConfig.getValue()?.data?.user
            when (apiResult) {
                is ApiResult.Success<*> -> {
                    // The cast assumes a success payload is always a MyProfileData; any other type
                    // throws here.
                    val myProfileData = apiResult.data as MyProfileData
                    val myProfileDataEntity = myProfileData.data

                    // The profile is saved before the guest check, so isGuest below reads the
                    // freshly stored user.
                    viewModel.dataManager.userPreferences().saveUser(myProfileDataEntity)
                    /* braze sdk */
                    if (!viewModel.dataManager.userPreferences().isGuest()) {
                        // Guest users skip all Braze identity changes.
                        val appboy = Appboy.getInstance(viewModel.app)
                        val currentUser = appboy.currentUser
                        val userId = currentUser?.userId
                        val pushId = viewModel.pushPreferences.getHashedUserId()
                        // With no Braze user yet, the hashed push id becomes the Braze user id.
                        if (userId == null) {
                            appboy.changeUser(pushId)
                            viewModel.trackerService.syncUserIdentifiers()
                        } else {
                            // Only a mismatch against a non-empty push id triggers a switch;
                            // matching ids, or a null or empty push id, leave Braze untouched.
                            if (userId != pushId && !pushId.isNullOrEmpty()) {
                                with(viewModel.trackerService.brazeTracker()) {
                                    val dataManager: DatabaseComponent = viewModel.dataManager
                                    val preferenceStore = dataManager.service
                                    if (!dataManager.userPreferences().isGuest()) {
                                        // This switch uses the stored user id from preferences,
                                        // not the push id.
                                        Appboy.getInstance(appContext)
                                            .changeUser(dataManager.userPreferences().getUserId())
                                        // clear the stored braze session
                                        Logger.debug("delete braze session")
                                        // commit writes synchronously, so the cleared session is
                                        // on disk before identifiers are synced.
                                        preferenceStore.prefs.edit().clear().commit()
                                    }
                                    Logger.debug("userId restored")
                                }
                                // Runs after the identity switch, so the sync sees the new Braze
                                // user.
                                viewModel.trackerService.syncUserIdentifiers()
                            }
                        }
                    }
                    // A null profile entity reports an empty id rather than skipping the call.
                    UserIdReporter.getInstance().setUserId(myProfileDataEntity?.id ?: "")
                    // The profile sync is skipped entirely when the entity is null.
                    myProfileDataEntity?.let { viewModel.trackerService.syncUserProfile(it, null, null, null) }

                    // Both flags are set before the event fires, so observers reacting to it see
                    // them as true.
                    viewModel.isDialogShown = true
                    viewModel.isReady = true
                    viewModel.loadingEvent.setValue(Unit)
                }
                is ApiResult.Error -> {
                    // Loading is hidden first so the error is shown without a spinner on top.
                    viewModel.hideLoading()
                    viewModel.onLoginError(apiResult)
                }
            }

        }
    }
}

/*
 * Models a serializable list of questions, each with an optional nested answer, plus error
 * metadata. Before display, prepareAnswers stamps every question and its answer with who wrote the
 * question and whether it may be shown, using the current user's id from the injected preference
 * store.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import seller.BrandInfo
import seller.SellerEntity
import app.dao.PreferenceStore as UserPreference

@Serializable
data class QnAListData(
    val data: List<DataBean> = emptyList(),
    val meta: ErrorDetail?
) : BaseResponse() {
    companion object : KoinComponent {
        /**
         * Resolved lazily through Koin on first use, so the store must be registered before
         * prepareAnswers runs.
         */
        private val userPreference: UserPreference by inject()
        fun prepareAnswers(list: List<DataBean>?): ArrayList<DataBean> {
            val arrayList = ArrayList<DataBean>()

            list?.let {
                if (it.isNotEmpty()) {
                    list.forEach {
                        val isMe = it.user?.id == userPreference.getUserId()
                        it.isMe = isMe
                        it.isVisible = createVisibility(isMe, it.is_secret)

                        // An answer's visibility uses the question author's isMe, so a secret
                        // answer is still shown to whoever asked.
                        it.answer?.let { ans ->
                            ans.isAnswer = true
                            ans.isMe = false
                            ans.isVisible = createVisibility(isMe, ans.is_secret)
                        }

                        arrayList.add(it)
                    }
                }
            }

            // Null or empty input yields a new empty list; the same items are mutated in place,
            // not copied.
            return arrayList
        }

        // Visible to the author of the question, otherwise only when not secret.
        private fun createVisibility(isMe: Boolean, isSecret: Boolean?): Boolean = if (isMe) {
            true
        } else isSecret != true
    }

    @Serializable
    data class DataBean(
        val id: String? = null,
        val user: UserBean? = null,
        val text: String? = null,
        val created_time: Long? = 0L,
        val answer: DataBean? = null,
        var isAnswer: Boolean? = false,
        val is_secret: Boolean? = false,
        var isVisible: Boolean? = false,
        var isMe: Boolean? = false,
        val seller: SellerEntity? = null,
        @SerialName("brand_info")
        val brandInfoData: BrandInfo? = null
    ) {

        @Serializable
        data class UserBean(
            val id: String? = null,
            val name: String? = null
        )
    }
}

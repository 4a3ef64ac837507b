/*
 * Handles the action chosen in the review modify dialog for one review, read from the Bundle's
 * "modifyData" entry. MODIFY opens the review write screen for a result, prefilled with the
 * review's user, evaluation, id, images, text and type, plus a copy of its product fields. DELETE
 * shows a confirmation dialog whose DeleteResultCallback deletes through the screen's view model.
 * When isModifiable or isDeletable is false, an info-only dialog with a no-op callback is shown
 * instead. A missing or unrecognised action does nothing.
 */
package app.review2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.dialog.ReviewModifyDialogFragment
import app.dialog.twobutton.TwoButtonDialogFragment
import app.extension.putExtraObject
import app.model.response.UsersReviewsIsFirstData.DataBean.ReviewsBean
import app.order.OrderInfo as ReviewProductTmpData
import com.google.gson.Gson
import com.zenvarel.app.page.review_frag.my_review_list.MyReviewListFragment
import com.zenvarel.app.page.review_write_act.ReviewWriteActivity

internal class ReviewModifyAction(private val screen: MyReviewListTabFragment) : (ReviewsBean, Bundle) -> Unit {

    override fun invoke(_reviewData: ReviewsBean, _bundle: Bundle) {

        // as? gives null for a missing or differently typed value, and that case falls to the else
        // branch.
        when (_bundle.getSerializable("modifyData") as? ReviewModifyDialogFragment.ModifyAction) {
            ReviewModifyDialogFragment.ModifyAction.MODIFY -> {
                if (_reviewData.isModifiable) {
                    val eventHandler = screen.reviewEventHandler.value
                    val product = _reviewData.product
                    // the write screen needs both the review and its product
                    if (!arrayOf(_reviewData, product).contains(null)) {
                        // The check above ensures product is non-null here, so !! cannot throw; a
                        // null product means nothing happens and no message is shown.
                        val checkedProduct = product!!
                        val baseFragment = eventHandler.baseFragment
                        val context: Context = baseFragment.requireContext()
                        // Null images become an empty list, so "oldImages" is always a list the
                        // write screen reads back (empty when there are none).
                        val images = _reviewData.images ?: arrayListOf()
                        // The comparison ignores case, so "PHOTO" also counts as a photo review;
                        // any other value is treated as text.
                        val isPhotoReview = _reviewData.type.equals("photo", true)
                        val intent = Intent(context, ReviewWriteActivity::class.java)
                        intent.putExtraObject("oldUser", _reviewData.user)
                        intent.putExtraObject("oldEvaluation", _reviewData.evaluation)
                        intent.putExtra("oldId", _reviewData.id)
                        intent.putParcelableArrayListExtra("oldImages", images)
                        intent.putExtra("oldText", _reviewData.text)
                        // The same flag is sent twice: as a boolean under "oldType", and as the
                        // MODIFY_PHOTO or MODIFY_TEXT choice under "reviewType".
                        intent.putExtra("oldType", isPhotoReview)
                        intent.putExtra(
                            "reviewType",
                            if (isPhotoReview) ReviewWriteActivity.ReviewType.MODIFY_PHOTO else ReviewWriteActivity.ReviewType.MODIFY_TEXT
                        )
                        // The product's fields are copied into a fresh object, which goes to the
                        // write screen under "reviewProductTmpData".
                        val productTmpData = ReviewProductTmpData()
                        productTmpData.productId = checkedProduct.id
                        productTmpData.productName = checkedProduct.name
                        productTmpData.productParentId = checkedProduct.parentId
                        productTmpData.imageUrl = checkedProduct.imageUrl
                        productTmpData.optionName = checkedProduct.optionName
                        productTmpData.sellerId = checkedProduct.sellerId
                        intent.putExtraObject("reviewProductTmpData", productTmpData)
                        // request code of the review edit screen
                        baseFragment.startActivityForResult(intent, 6262)
                    }
                } else {
                    // This dialog is shown on this screen itself, and its callback ignores the
                    // result.
                    TwoButtonDialogFragment.Launcher.show(
                        screen, TwoButtonDialogFragment.DataModel(
                            contentText = "리뷰 수정은\n작성 후 30일 이후에 가능해요.",
                            confirmText = "확인",
                            isCancel = true
                        ), EmptyBundleCallback
                    )
                }
            }
            ReviewModifyDialogFragment.ModifyAction.DELETE -> {
                if (_reviewData.isDeletable) {
                    // takeIf keeps the first message only when the pointStatus code is PS03 or
                    // PS04. Any other code, or a null pointStatus, falls back to the second
                    // message through ?:.
                    val pointType = _reviewData.pointStatus
                    val title = "삭제 후 다시 작성할 수 없어요.\n정말 삭제 하시겠어요?".takeIf {
                        pointType?.code == "PS03" || pointType?.code == "PS04"
                    } ?: "삭제된 리뷰는 복원이 불가능해요.\n정말 삭제 하시겠어요?"
                    // This dialog is shown on the parent fragment, which must exist and be a
                    // MyReviewListFragment, or the call throws.
                    TwoButtonDialogFragment.Launcher.show(
                        screen.requireParentFragment() as MyReviewListFragment,
                        TwoButtonDialogFragment.DataModel(
                            contentText = title,
                            confirmText = "삭제",
                            cancelText = "취소",
                            isCancel = true
                        ), DeleteResultCallback(screen, _reviewData)
                    )
                } else {
                    // DefaultBundleCallback ignores the result, just as EmptyBundleCallback does
                    // in the modify branch.
                    TwoButtonDialogFragment.Launcher.show(
                        screen, TwoButtonDialogFragment.DataModel(
                            contentText = "리뷰 삭제는\n작성 후 30일 이후에 가능해요.",
                            confirmText = "확인",
                            isCancel = true
                        ), DefaultBundleCallback
                    )
                }
            }
            else -> {
                // no-op
            }
        }
    }
}

/*
 * Opens the screen for writing a new review or editing an existing one. onCreate reads the review
 * mode and the product's OrderInfo from the launching intent, and in the two edit modes rebuilds
 * the old review from separate extras. After base setup it starts a navigation graph whose
 * arguments carry all of this to the fragment. ReviewWriteIntent builds launch intents for new
 * reviews only.
 */
package com.zenvarel.app.page.review_write_act

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import app.base.BaseActivity
import com.zenvarel.R
import com.zenvarel.databinding.ActivityReviewWriteBinding
import app.order.OrderInfo
import app.model.response.UsersReviewsIsFirstData.DataBean.ReviewsBean

class ReviewWriteActivity : BaseActivity<ActivityReviewWriteBinding>(ActivityReviewWriteBinding::inflate){

    private lateinit var reviewProductTmpData:OrderInfo

    private lateinit var reviewType : ReviewType

    /**
     * Holds the previous review's contents. It is null until onCreate, and onCreate always leaves
     * a non-null value here.
     */
    private var oldDataBean : ReviewsBean? = null


    enum class ReviewType{
        WRITE, //new Write Review
        MODIFY_TEXT,
        MODIFY_PHOTO
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        // The intent must carry a "reviewType" extra, or this cast throws and the activity fails
        // to start; the product extra below has the same rule through !!.
        reviewType = intent.getSerializableExtra("reviewType") as ReviewType
        reviewProductTmpData = (IntentCompat.getParcelableExtra(intent,"reviewProductTmpData", OrderInfo::class.java)!!)

        when(reviewType){
            // The edit modes rebuild the old review from individual extras. A missing image list
            // becomes an empty list, while user, evaluation, id and text can stay null.
            ReviewType.MODIFY_TEXT, ReviewType.MODIFY_PHOTO -> {
                oldDataBean = ReviewsBean(
                   user = IntentCompat.getParcelableExtra(intent,"oldUser", ReviewsBean.UserBean::class.java),
                   evaluation = IntentCompat.getParcelableExtra(intent,"oldEvaluation", ReviewsBean.EvaluationBean::class.java),
                   id = intent.getStringExtra("oldId"),
                   images = (IntentCompat.getParcelableArrayListExtra(intent,"oldImages", ReviewsBean.ImagesBean::class.java) ?: arrayListOf()),
                   text = (intent.getStringExtra("oldText")),
                )

            }
            else -> {}
        }
        // WRITE mode gets an empty ReviewsBean here, so the fragment always receives a non-null
        // old review.
        if (oldDataBean == null){
            oldDataBean = ReviewsBean()
        }

        super.onCreate(savedInstanceState)
        // The controller is looked up only after super.onCreate; if none is found, no graph is set
        // and the fragment gets no arguments.
        currentNavController()?.let {
              // These keys must match the ones ReviewWriteComposeFragment reads from its
              // arguments. productId is copied out of the product data as its own entry.
              val navArgs : Bundle = bundleOf(
                  "productId" to reviewProductTmpData.productId,
                  "reviewProductTmpData" to reviewProductTmpData,
                  "reviewType" to reviewType,
                  "oldDataBean" to oldDataBean
              )
            it.setGraph(it.navInflater.inflate(R.xml.nav_single_review_write), navArgs)
        }
    }

     /**
      * Copies the caller's product fields into one OrderInfo, storing thumbnailUrl as imageUrl. It
      * always marks the launch as WRITE and adds no old-review extras.
      */
     object ReviewWriteIntent{
        fun createIntent(context: Context,
            productId:String?,
            productParentId:String?,
            optionName:String?,
            sellerId:String?,
            thumbnailUrl:String?,
            productName:String?,
            sellerGroupId:String?,
            sellerTypeName:String?,
            sellerTypeId:String?,
            isPartnerSeller:Boolean,
            shippingType:String?,
            orderDetailNo:String?
        ):Intent{

            val intent = Intent(context, ReviewWriteActivity::class.java)
            intent.putExtra("reviewType", ReviewType.WRITE)

            val orderInfo = OrderInfo().apply {
                this.productId = productId
                this.productParentId = productParentId
                this.optionName = optionName
                this.sellerId = sellerId
                this.imageUrl = thumbnailUrl
                this.productName = productName
                this.sellerGroupId = sellerGroupId
                this.sellerTypeName = sellerTypeName
                this.sellerTypeId = sellerTypeId
                this.isPartnerSeller = isPartnerSeller
                this.shippingType = shippingType
                this.orderDetailNo = orderDetailNo
            }

            intent.putExtra("reviewProductTmpData", orderInfo)
            return intent
        }


     }

}

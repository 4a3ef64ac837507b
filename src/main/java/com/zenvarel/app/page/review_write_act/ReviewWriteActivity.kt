package com.zenvarel.app.page.review_write_act

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.base.BaseActivity
import com.zenvarel.R
import com.zenvarel.databinding.ActivityReviewWriteBinding
import order.OrderInfo
import app.model.response.UsersReviewsIsFirstData.DataBean.ReviewsBean
import util.IntentExtras

class ReviewWriteActivity : BaseActivity<ActivityReviewWriteBinding?>(ActivityReviewWriteBinding::inflate){

    private lateinit var reviewProductTmpData:OrderInfo

    private lateinit var reviewType : ReviewType

    private var oldDataBean : ReviewsBean? = null


    enum class ReviewType{
        WRITE, //new Write Review
        MODIFY_TEXT,
        MODIFY_PHOTO
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        // The intent must carry both "reviewType" and "reviewProductTmpData". The cast here and
        // the !! below throw if either is missing, so only intents that set them, like
        // createIntent, can start this screen.
        reviewType = intent.getSerializableExtra("reviewType") as ReviewType
        reviewProductTmpData = (IntentExtras.getParcelable(intent,"reviewProductTmpData", OrderInfo::class.java)!!)

        when(reviewType){
            ReviewType.MODIFY_TEXT, ReviewType.MODIFY_PHOTO -> {
                // Modify modes rebuild the earlier review from separate extras. If "oldImages" is
                // missing, images becomes an empty list instead of null.
                oldDataBean = ReviewsBean()
                oldDataBean?.apply {

                   user = IntentExtras.getParcelable(intent,"oldUser", ReviewsBean.UserBean::class.java)
                   evaluation = IntentExtras.getParcelable(intent,"oldEvaluation", ReviewsBean.EvaluationBean::class.java)
                   _id = intent.getStringExtra("oldId")
                   images = (IntentExtras.getParcelableArrayList(intent,"oldImages", ReviewsBean.ImagesBean::class.java) ?: arrayListOf())
                   reviewText = (intent.getStringExtra("oldText"))

                }

            }
            else -> {}
        }
        // WRITE gets an empty ReviewsBean, so navArgs always carries a non-null "oldDataBean".
        if (oldDataBean == null){
            oldDataBean = ReviewsBean()
        }

        super.onCreate(savedInstanceState)
        // If currentNavController() returns null, no graph is set and these arguments never reach
        // the fragment.
        currentNavController()?.let {
              // These keys must match the names ReviewWriteComposeFragment reads from its
              // arguments.
              val navArgs : Bundle = bundleOf(
                  "productId" to reviewProductTmpData.productId,
                  "reviewProductTmpData" to reviewProductTmpData,
                  "reviewType" to reviewType,
                  "oldDataBean" to oldDataBean
              )
            it.setGraph(it.navInflater.inflate(R.xml.nav_single_review_write), navArgs)
        }
    }

     object ReviewWriteIntent{
        fun createIntent(context: Context,
            productId:String?,
            productName:String?,
            productImageUrl:String?,
            selPriceString:String?,
            orderOptionString:String?,
            orderQuantity:String?,
            branchOrderId:String?,
            orderTimeAt:String?,
            orderProductStatus:String?,
            isGift:Boolean,
            giftRecipientMessage:String?,
            deliveryProviderName : String?,
            code:String?
        ):Intent{

            val intent = Intent(context, ReviewWriteActivity::class.java)
            // Only WRITE is set here. Modify launches must also supply the "old..." extras read in
            // onCreate.
            intent.putExtra("reviewType", ReviewType.WRITE)

            val orderInfo = OrderInfo().apply {
                this.productId = productId
                this.productName = productName
                this.productImageUrl = productImageUrl
                this.selPriceString = selPriceString
                this.orderOptionString = orderOptionString
                this.orderQuantity = orderQuantity
                this.branchOrderId = branchOrderId
                this.orderTimeAt = orderTimeAt
                this.orderProductStatus = orderProductStatus
                this.isGift = isGift
                this.giftRecipientMessage = giftRecipientMessage
                this.code = code
                this.deliveryProviderName = deliveryProviderName
            }

            // Same key that onCreate reads back with getParcelable.
            IntentExtras.putParcelable(intent, "reviewProductTmpData", orderInfo)
            return intent
        }


     }

}

/*
 * Serializable response nesting a seller list, its total count and an optional search value under
 * data, beside nullable error metadata.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.Serializable
import seller.SellerEntity

@Serializable
data class SellerListDataWithTotalCount (val data: DataBean = DataBean(),
                                val meta: ErrorDetail?
) : BaseResponse() {

  /**
   * Every field has a default, so absent keys decode as zero, null or an empty list.
   */
  @Serializable
  data class DataBean(val total_count : Int = 0,
                      val searchStore : String? = null,
                     val sellers: List<SellerEntity> = arrayListOf()
  )

}

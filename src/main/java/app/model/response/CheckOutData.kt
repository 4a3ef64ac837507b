/*
 * CheckOutData is a checkout response model that can be decoded with kotlinx.serialization and
 * moved between Android components as a Parcelable. It holds an optional OrderBody, a required
 * DataEntity and an optional ErrorDetail. Each class writes its fields to a Parcel in a fixed
 * order, and its Creator reads them back in exactly that order. Nullable nested objects are
 * preceded by an int presence flag, 1 or 0, so the reader knows whether to build the object or use
 * null. equals and hashCode use the same fields, so equal instances hash alike.
 */
package app.model.response

import android.os.Parcel
import android.os.Parcelable
import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kr.co.quavorix.design_system.domain.seoul.model.request.OrderBody

@Serializable
class CheckOutData(
    val orderBody: OrderBody? = null,
    val data: CheckOutData.DataEntity,
    val meta: ErrorDetail?
) : BaseResponse(), Parcelable {

    /**
     * The SerialName keys map snake_case JSON fields onto these properties, and the defaults are
     * used when a key is absent from the payload.
     */
    @Serializable
    class DataEntity(
        @SerialName("checkout_id")
        val checkoutId: String? = null,
        @SerialName("success_store_list")
        val successStoreList: List<String> = emptyList(),
        @SerialName("is_personal_customs_code")
        val isPersonalCustomsCode: Boolean = false,
        @SerialName("fast_pay_info")
        val fastPayInfo: CheckOutFastPayInfoData? = null
    ) : Parcelable {

        /**
         * equals compares all four properties, which are the same ones hashCode mixes in, so equal
         * entities always produce equal hashes.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DataEntity) return false
            if (checkoutId != other.checkoutId) return false
            if (successStoreList != other.successStoreList) return false
            if (isPersonalCustomsCode != other.isPersonalCustomsCode) return false
            return fastPayInfo == other.fastPayInfo
        }

        /**
         * A null checkoutId or fastPayInfo hashes to 0 through Kotlin's nullable hashCode. For
         * example, null id, empty list (hash 1), true flag and null fastPayInfo give 1, then
         * 31*1+1=32, then 31*32+0=992.
         */
        override fun hashCode(): Int {
            var result = checkoutId.hashCode()
            result = 31 * result + successStoreList.hashCode()
            result = 31 * result + (if (this.isPersonalCustomsCode) 1 else 0)
            result = 31 * result + fastPayInfo.hashCode()
            return result
        }

        /**
         * The write order of id, list, flag, presence marker and fastPayInfo must stay in step
         * with DataEntityCreator.createFromParcel, or every later field is read from the wrong
         * position.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(this.checkoutId)
            dest.writeStringList(this.successStoreList)
            dest.writeInt(if (this.isPersonalCustomsCode) 1 else 0)
            if (this.fastPayInfo != null) {
                dest.writeInt(1)
                this.fastPayInfo.writeToParcel(dest, flags)
            } else {
                dest.writeInt(0)
            }
        }

        override fun toString(): String {
            return "DataEntity(checkout_id=" + checkoutId + ", success_store_list=" + successStoreList + ", is_personal_customs_code=" + isPersonalCustomsCode + ", fast_pay_info=" + fastPayInfo + ")"
        }

        class DataEntityCreator : Parcelable.Creator<DataEntity> {
            /**
             * The arguments are read in constructor order, matching writeToParcel. The second
             * readInt is the presence marker, and CheckOutFastPayInfoData is parsed only when that
             * marker is non-zero.
             */
            override fun createFromParcel(source: Parcel): DataEntity {
                return DataEntity(
                    source.readString(),
                    source.createStringArrayList(),
                    source.readInt() != 0,
                    if (source.readInt() != 0) {
                        CheckOutFastPayInfoData.CREATOR.createFromParcel(source)
                    } else {
                        null
                    }
                )
            }

            override fun newArray(size: Int): Array<out DataEntity?> {
                return arrayOfNulls<DataEntity?>(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DataEntity> = DataEntityCreator()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * orderBody gets a presence flag because it may be null. data is written inline with no flag
     * because it is non-null. meta goes through writeParcelable, which records its class alongside
     * the value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (this.orderBody != null) {
            out.writeInt(1)
            this.orderBody.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        this.data.writeToParcel(out, flags)
        out.writeParcelable(this.meta, flags)
    }

    override fun toString(): String {
        return "CheckOutData(orderBody=" + this.orderBody + ", data=" + this.data + ", meta=" + this.meta + ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is CheckOutData) {
            if (this.orderBody != other.orderBody) return false
            if (this.data != other.data) return false
            if (this.meta != other.meta) return false
            return true
        }
        return false
    }

    /**
     * The combination is (orderBody hash or 0) * 31 plus the data hash, and that sum * 31 plus the
     * meta hash or 0. With both nullable fields null and a data hash of 992, the result is 992*31
     * = 30752.
     */
    override fun hashCode(): Int {
        return ((if (this.orderBody != null) this.orderBody.hashCode() else 0) * 31 +
                this.data.hashCode()) * 31 + if (this.meta != null) this.meta.hashCode() else 0
    }

    class CheckOutDataCreator : Parcelable.Creator<CheckOutData> {
        /**
         * The reads mirror writeToParcel: flag then OrderBody, then DataEntity, then meta. meta is
         * resolved with CheckOutData's class loader so that its class can be found.
         */
        override fun createFromParcel(source: Parcel): CheckOutData {
            return CheckOutData(
                if (source.readInt() == 0) null else OrderBody.CREATOR.createFromParcel(source),
                DataEntity.CREATOR.createFromParcel(source),
                source.readParcelable<ErrorDetail>(CheckOutData::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<CheckOutData?> {
            return arrayOfNulls<CheckOutData?>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckOutData> = CheckOutDataCreator()
    }
}

/*
 * Holds one evaluation (a satisfaction score plus a wearing-sensation code and label) that
 * kotlinx.serialization decodes from JSON and that is passed between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must use the same field order (int, then
 * code, then label), or the values land in the wrong fields.
 */
package app.model.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EvaluationBean (
    /** 만족도 */
    @SerialName(value = "satisfaction")
    val satisfaction: Int = 0,

    /** 체감 정도 코드 */
    @SerialName(value = "wearing_sensation_code")
    val wearing_sensation_code: String? = null,

    /** 체감 정도 */
    @SerialName(value = "wearing_sensation")
    val wearing_sensation: String? = null
) : Parcelable {
    /** The satisfaction score, as the image viewer's tracking names it. */
    val rating: Int get() = satisfaction


    fun displayWearingSensation():String{
        // The not-applicable label shows as a dash and a missing label as an empty string, so
        // callers always get a non-null string.
        return when(wearing_sensation){
            "해당 없음" -> "-"
            null -> ""
            else -> wearing_sensation
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(satisfaction)
        parcel.writeString(wearing_sensation_code)
        parcel.writeString(wearing_sensation)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EvaluationBean> = object : Parcelable.Creator<EvaluationBean> {
            override fun createFromParcel(parcel: Parcel): EvaluationBean {
                return EvaluationBean(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString())
            }

            override fun newArray(size: Int): Array<EvaluationBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}

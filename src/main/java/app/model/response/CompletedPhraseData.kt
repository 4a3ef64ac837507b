/*
 * Holds the title, body texts, button labels, coupon flag and member details for a completion
 * message. It is decoded from JSON with kotlinx.serialization, where SerialName maps the
 * snake_case keys, and it is passed between Android components as a Parcelable. writeToParcel and
 * the nested creator must stay in step: nine values in declaration order, with the coupon flag
 * written as an int between buttonText and memberNo.
 */
package app.model.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CompletedPhraseData(
    val title: String? = null,
    val contents: String? = null,
    @SerialName("contents_1")
    val contents1: String? = null,
    @SerialName("contents_2")
    val contents2: String? = null,
    @SerialName("button_text_left")
    val buttonTextLeft: String? = null,
    @SerialName("button_text")
    val buttonText: String? = null,
    @SerialName("is_coupon_issue")
    val isCouponIssue: Boolean  = false,
    @SerialName("member_no")
    val memberNo: String? = null,
    val nickname: String? = null
) : Parcelable {
    /**
     * Prints the JSON key names rather than the property names, under the label
     * CompletedPhraseDataBean.
     */
    override fun toString(): String {
        return "CompletedPhraseDataBean(title=$title, contents=$contents, contents_1=$contents1, contents_2=$contents2, button_text_left=$buttonTextLeft, button_text=$buttonText, is_coupon_issue=$isCouponIssue, member_no=$memberNo, nickname=$nickname)"
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CompletedPhraseData> = CompletedPhraseDataCreator()
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(contents)
        out.writeString(contents1)
        out.writeString(contents2)
        out.writeString(buttonTextLeft)
        out.writeString(buttonText)
        // The flag is stored as an int: true becomes 1 and false becomes 0, and createFromParcel
        // reads any nonzero value back as true.
        out.writeInt(if (isCouponIssue) 1 else 0)
        out.writeString(memberNo)
        out.writeString(nickname)
    }

    class CompletedPhraseDataCreator : Parcelable.Creator<CompletedPhraseData> {

        override fun createFromParcel(parcel: Parcel): CompletedPhraseData {
            // The arguments are positional, so reordering the constructor parameters or the writes
            // in writeToParcel would shift values into the wrong fields without any error.
            return CompletedPhraseData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<CompletedPhraseData?> {
            return arrayOfNulls(size)
        }

    }
}

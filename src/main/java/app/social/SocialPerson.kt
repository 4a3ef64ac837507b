/*
 * Holds a person's SocialType, a set of nullable ids and profile strings, four consent flags, a
 * terms list and an encoded query, and makes this data Parcelable. writeToParcel and
 * SocialPersonCreator.createFromParcel must handle the fields in the same order and with the same
 * encodings, because a Parcel carries no field names.
 */
package app.social

import android.os.Parcel
import android.os.Parcelable

data class SocialPerson(

    var type: SocialType,
    var snsBrandiId: String? = null,
    var snsHiverId: String? = null,
    var snsSelpiId: String? = null,
    var snsZenvaRelId: String? = null,
    var kakaoGroupUserToken: String? = null,
    var name: String? = null,
    var avatarURL: String? = null,
    var email: String? = null,
    var birthDate: String? = null,
    var gender: String? = null,
    var phoneNumber: String? = null,
    var isAgreeBirthDate: Boolean = false,
    var isKaKaoAgreeMarketing: Boolean = false,
    var isKakaoAgreeMarketingEmail: Boolean = false,
    var isKakaoAgreeMarketingSms: Boolean = false,
    var allowedServiceTerms: List<String> = emptyList(),
    var encodedQuery: String = "",

    ) : Parcelable {

    /**
     * Each constant carries a code, slug and label, but none of these are parcelled; writeToParcel
     * stores only the constant's name.
     */
    enum class SocialType(val code: String, val slug: String, val label: String) {

        EMAIL("B", "brandi", "이메일"),
        FACE_BOOK("F", "facebook", "페이스북"),
        GOOGLE("G", "google", "구글"),
        APPLE_ID("A", "apple", "애플"),
        KAKAO_ID("K", "kakao", "카카오"),
        NAVER_ID("N", "naver", "네이버"),
        SECURE_ID("S", "secure", "통합아이디"),
        NONE("NONE", "none", "없음")
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {

        // Because the enum name is written rather than code, valueOf on the read side throws
        // IllegalArgumentException if the name matches no constant.
        out.writeString(type.name)
        out.writeString(snsBrandiId)
        out.writeString(snsHiverId)
        out.writeString(snsSelpiId)
        out.writeString(snsZenvaRelId)
        out.writeString(kakaoGroupUserToken)
        out.writeString(name)
        out.writeString(avatarURL)
        out.writeString(email)
        out.writeString(birthDate)
        out.writeString(gender)
        out.writeString(phoneNumber)
        // Booleans are written as 1 or 0, and the reader treats any non-zero int as true.
        out.writeInt(if (isAgreeBirthDate) 1 else 0)
        out.writeInt(if (isKaKaoAgreeMarketing) 1 else 0)
        out.writeInt(if (isKakaoAgreeMarketingEmail) 1 else 0)
        out.writeInt(if (isKakaoAgreeMarketingSms) 1 else 0)
        out.writeStringList(allowedServiceTerms)
        out.writeString(encodedQuery)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SocialPerson> = SocialPersonCreator()
    }

    class SocialPersonCreator : Parcelable.Creator<SocialPerson> {

        override fun createFromParcel(parcel: Parcel): SocialPerson {
            // Reads must follow writeToParcel's order exactly; the three !! reads throw
            // NullPointerException if the type, the terms list or encodedQuery comes back null.
            return SocialPerson(
                type = SocialType.valueOf(parcel.readString()!!),
                snsBrandiId = parcel.readString(),
                snsHiverId = parcel.readString(),
                snsSelpiId = parcel.readString(),
                snsZenvaRelId = parcel.readString(),
                kakaoGroupUserToken = parcel.readString(),
                name = parcel.readString(),
                avatarURL = parcel.readString(),
                email = parcel.readString(),
                birthDate = parcel.readString(),
                gender = parcel.readString(),
                phoneNumber = parcel.readString(),
                isAgreeBirthDate = parcel.readInt() != 0,
                isKaKaoAgreeMarketing = parcel.readInt() != 0,
                isKakaoAgreeMarketingEmail = parcel.readInt() != 0,
                isKakaoAgreeMarketingSms = parcel.readInt() != 0,
                allowedServiceTerms = parcel.createStringArrayList()!!,
                encodedQuery = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SocialPerson?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Gives the same result as calling the primary constructor with only type: all strings null,
     * every flag false, no terms and an empty encodedQuery.
     */
    constructor(type: SocialType) : this(type, null, null, null, null, null, null, null, null, null, null, null, false, false, false, false, emptyList(), "")
}

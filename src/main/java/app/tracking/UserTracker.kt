/*
 * Records user activity and profile state as events and user attributes in the Braze SDK, reached
 * through the Braze singleton and through the BrazeTracker held in eventLogger. Most attribute
 * writes pass through a change filter: the new value is compared with a copy kept in the
 * SharedPreferences of BrazeUserSettings, and the attribute is sent only when they differ or when
 * nothing was stored yet. syncUserProfile is the main entry point; it pushes demographics, order
 * statistics, notification consent and review counts, then requests an immediate data flush.
 * Coupon and seller methods build BrazeProperties per event, and syncUserIdentifiers chains the
 * session-id and ad-id syncs after its own identifier writes.
 */
package app.tracking

import analytics.AnalyticsSink
import androidx.core.app.NotificationManagerCompat
import com.braze.Braze
import com.braze.enums.Gender
import com.braze.enums.Month
import com.braze.models.outgoing.BrazeProperties
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import android.app.Application
import com.zenvarel.app.page.config_frag.config.ConfigListViewModel.PushType
import logging.Logger
import app.model.response.CouponCallBackData
import app.model.response.MyProfileData
import app.model.response.UserMetaData
import app.model.response.UsersAddInfoData
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import seller.SellerEntity
import startup.SdkInitializer
import app.dao.BrazeUserSettings
import app.dao.DatabaseComponent
import app.dao.PreferenceStore
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Resolves its stores from Koin through KoinComponent and exposes its three trackers to callers
 * through the AnalyticsSink overrides.
 */
class UserTracker constructor(private val application: Application) : KoinComponent, AnalyticsSink {

    /**
     * Resolved from Koin on first access only, with a lock, so every later read returns the same
     * PreferenceStore instance.
     */
    val userInfoLazy: Lazy<PreferenceStore> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<PreferenceStore>() }

    /**
     * Read only by syncUserProfile, which uses it to resolve category ids to category names.
     */
    val categoryStoreLazy: Lazy<DatabaseComponent> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<DatabaseComponent>() }

    /**
     * Owns the SharedPreferences and Context used by every change-filtered attribute write in this
     * class.
     */
    val storageLazy: Lazy<BrazeUserSettings> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<BrazeUserSettings>() }

    // UTC+9 offset in milliseconds
    val utcOffsetMillis = 32400000

    /**
     * Kotlin runs property initializers and init blocks in declaration order. SDK initialization
     * therefore happens before the tracker objects below are constructed, but after the lazy
     * delegates are created. Those delegates do not resolve anything yet.
     */
    init {
        SdkInitializer.initialize(application)
    }

    val appboyHelper: AppsFlyerTracker = AppsFlyerTracker(application)

    val eventLogger: BrazeTracker =
        BrazeTracker(application)

    val dateFormatter = AppInitializer(application)
    val prefsStore = FirebaseTracker(application)

    /**
     * Each read goes through the lazy delegate, so the first use anywhere in the class triggers
     * the Koin lookup.
     */
    val storage: BrazeUserSettings
        get() = storageLazy.value

    val userInfo: PreferenceStore
        get() = userInfoLazy.value

    /**
     * These three overrides hand the eagerly built tracker instances to code that depends only on
     * the AnalyticsSink interface.
     */
    override fun firebaseTracker() = prefsStore
    override fun brazeTracker() = eventLogger
    override fun appInitializer() = dateFormatter

    /**
     * Also calls buildCouponPayload with the extracted fields. The Braze event sent depends only
     * on whether couponCode is present.
     */
    fun trackCouponCallback(
        couponCallBackData: CouponCallBackData.DataBean,
        sentka: String?,
        referral: String? = null,
        couponCode: String? = null
    ) {
        val coupon = couponCallBackData.coupon

        // Missing string fields default to empty strings, but type name, price and rate stay
        // nullable so buildCouponPayload can test them for absence.
        val target = coupon?.target?.name ?: ""
        val couponTypeName = coupon?.couponTypeName
        val couponStoreId = coupon?.id ?: ""
        val couponName = coupon?.name ?: ""
        val discountPrice = coupon?.discountPrice
        val discountRate = coupon?.discountRate

        // The end time is handled in seconds. A null coupon or time becomes 0.
        val deadlineDate = coupon?.validityEndTime ?: 0L

        buildCouponPayload(
            sentka,
            target,
            couponTypeName,
            couponStoreId,
            couponName,
            discountPrice,
            discountRate,
            deadlineDate,
            referral
        )

        val properties = BrazeProperties()
        var eventName = ""
        // A non-null couponCode marks a code-entry event, with code, target type and coupon kind.
        // Otherwise the event is a download event, carrying name, price, expiry and the same type
        // fields.
        if (couponCode != null) {
            eventName = "쿠폰코드를 입력하다"

            properties.addProperty("쿠폰코드", couponCode)
            properties.addProperty("쿠폰발급대상", coupon?.type?.name)
            properties.addProperty("쿠폰종류", coupon?.couponTypeName)

        } else {
            eventName = "쿠폰을 다운받다"

            properties.addProperty("쿠폰명", coupon?.name)

            properties.addProperty("쿠폰금액", coupon?.discountPrice)
            // The seconds value is multiplied by 1000 because Date expects milliseconds. A missing
            // end time yields the epoch instant.
            properties.addProperty("쿠폰만료일시", Date(1000 * (coupon?.validityEndTime ?: 0L)))
            properties.addProperty("쿠폰발급대상", coupon?.type?.name)

            properties.addProperty("쿠폰종류", coupon?.couponTypeName)
        }

        eventLogger.sendEventWithProperties(eventName, properties)
    }


    /**
     * Builds a JSONObject of coupon fields inside this method.
     */
    fun buildCouponPayload(
        sentka: String?,
        target: String?,
        couponTypeName: String?,
        couponId: String?,
        couponName: String?,
        discountPrice: String?,
        discountRate: String?,
        deadline: Long,
        referral: String?
    ) {
        val couponProperties = JSONObject()

        couponProperties.put("쿠폰발급대상", target)
        // Spaces are removed from the type name. A null name is put as null, and JSONObject.put
        // with null removes the key rather than storing it.
        couponProperties.put(
            "쿠폰종류",
            if (couponTypeName != null) couponTypeName.replace(" ", "") else null
        )

        couponProperties.put("쿠폰번호", couponId)
        couponProperties.put("쿠폰명", couponName)

        // Price is included only when it is neither null, empty nor "0". A numeric string is
        // stored as an Int, and anything else as the original string. For example, "3000" becomes
        // 3000, while "3,000" stays "3,000".
        if (!(discountPrice.isNullOrEmpty() || discountPrice == "0")) {
            val discountPriceInt = discountPrice.toIntOrNull()
            couponProperties.put("쿠폰금액", discountPriceInt ?: discountPrice)
        }

        // When a non-zero rate is present it is stored, and the price key is overwritten with "0",
        // even if a price was set just above.
        if (!(discountRate.isNullOrEmpty() || discountRate == "0")) {
            couponProperties.put("쿠폰할인율", discountRate)
            couponProperties.put("쿠폰금액", "0")
        }

        // The deadline is formatted by AppInitializer.formatTimestamp, in the seconds unit read by
        // trackCouponCallback.
        couponProperties.put("쿠폰마감일", dateFormatter.formatTimestamp(deadline))

        if (referral != null) {
            couponProperties.put("리퍼럴-1D", referral)
        }
    }


    /**
     * Returns early when the metadata, its data or its cart is null, so nothing is cached or sent.
     */
    fun updateCartTotal(userMetaData: UserMetaData?) {
        val cart = userMetaData?.data?.cart ?: return

        val sh = storage.prefs

        val shPrefKey = "cart_product_total_price_long"
        // -1 is the "never stored" sentinel. Together with the second test below, it forces the
        // first send even if the first total equals the default.
        val cachedTotalLong = sh.getLong(shPrefKey, -1L)

        val newTotalLong = cart.totalPrice

        // The total is cached before it is sent, so a repeat call with the same total makes no
        // Braze call.
        if (cachedTotalLong != newTotalLong || cachedTotalLong == -1L) {
            sh.edit().putLong(shPrefKey, newTotalLong).apply()

            val currentUser = Braze.getInstance(storage.context).currentUser
            currentUser?.setCustomUserAttribute("장바구니 상품 총 금액", newTotalLong)
        }
    }


    /**
     * Sends one deletion event per removed item, each tagged with the current session id. A count
     * of zero or less runs the loop zero times, and no event is sent.
     */
    fun trackCartDeletion(ix: Int) {
        for (i in 1..ix) {
            val properties = BrazeProperties()
            properties.addProperty(
                "자체세션아이디", userInfo.getSessionId()
            )

            eventLogger.sendEventWithProperties("장바구니 상품 삭제하다", properties)
        }
    }


    /**
     * Only a non-null dataBean is required. usersAddInfo, meta and pushType may each be null,
     * which skips or defaults the related sections.
     */
    fun syncUserProfile(
        dataBean: MyProfileData.DataBean,
        usersAddInfo: UsersAddInfoData.DataBean?,
        meta: UserMetaData.DataBean?,
        pushType: PushType?
    ) {
        val certification = dataBean.certification

        val birthDate = dataBean.birthDate

        var age: Int? = 0

        val strBirthday = certification?.birthDate
        if (strBirthday != null) {
            age = strBirthday.split("-")[0].toIntOrNull()

            age?.toInt()
        } else if (!birthDate.isNullOrEmpty()) {
            age = birthDate.split("-")[0].toIntOrNull()

            age?.toInt()
        }

        val certificationGender = certification?.gender
        val gender = dataBean.gender
        val isFemale = if (certificationGender != null) certificationGender.startsWith("F") else gender != null && !gender.isEmpty() && gender.startsWith("F")

        // The gender text comes only from the certification record: an "F" prefix gives the female
        // label, an "M" prefix gives the male label, and anything else leaves it null.
        var genderText: String? = null
        if (certification != null) {
            val tmp = certification.gender
            if (tmp != null) {
                if (tmp.startsWith("F")) {
                    genderText = "여성"
                } else if (tmp.startsWith("M")) {
                    genderText = "남성"
                }
            }
        }

        // Runs when the profile has a birth date string. The value is cached under
        // "birthdate_new", and Braze is updated only when it changes.
        if (birthDate !== null) {
            val sh_birth = storage.prefs
            val attr_birth = "birthdate_new"
            val cachedBirthStr = sh_birth.getString(attr_birth, "defaultValue")

            val newBirthDate = birthDate

            if (cachedBirthStr != newBirthDate || cachedBirthStr == "defaultValue") {
                sh_birth.edit().putString(attr_birth, newBirthDate).apply()

                if (!arrayOf<Any?>(newBirthDate).contains(null)) {
                    // The first format reads "yyyy-MM-dd" in the default time zone. The parsed
                    // instant is then rewritten with a time and zone-offset pattern and sent as a
                    // string attribute.
                    var dd = SimpleDateFormat("yyyy-MM-dd")
                    var unixtime: Long? = null

                    try {
                        val date = dd.parse(newBirthDate)
                        // On ParseException unixtime stays null, and the attribute is not sent.
                        unixtime = date.time / 1000
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }

                    dd = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")

                    val toss = if (unixtime != null) dd.format(unixtime * 1000) else null

                    val context = storage.context
                    if (!toss.isNullOrEmpty()) {
                        val currentUser = Braze.getInstance(context).currentUser
                        currentUser?.setCustomUserAttribute("birthdate", toss)
                    }

                    // Date of birth is also taken from fixed character positions: year from
                    // characters 0–3, month from 5–6 and day from 8–9. Any part that does not
                    // parse as a number skips setDateOfBirth.
                    val year = newBirthDate.take(4).toIntOrNull()
                    val month = newBirthDate.drop(5).take(2).toIntOrNull()
                    val day = newBirthDate.drop(8).take(2).toIntOrNull()
                    // Month.getMonth is passed an index one lower than the calendar month read
                    // from the string.
                    val birthMonth = month?.let { Month.getMonth(it - 1) }

                    val currentUser2 = Braze.getInstance(context).currentUser
                    if (year != null && birthMonth != null && day != null) {
                        currentUser2?.setDateOfBirth(year, birthMonth, day)
                    }
                }
            }
        }

        // Point and coupon totals go straight to storage with no change check. A missing coupon
        // count becomes 0.
        storage.setMemberPointPrice(dataBean.point)

        storage.setMemberCouponCount(meta?.coupon?.availableCouponsCount
            ?: 0)

        val shGender = storage.prefs
        val genderShKey = "gender"
        val cachedGender = shGender.getString(genderShKey, "defaultValue")

        // A null gender text is stored and sent as an empty string, so the stored value always
        // exists after this block.
        val newGender = if (genderText === null) "" else genderText

        if (cachedGender != newGender || cachedGender == "defaultValue") {
            shGender.edit().putString(genderShKey, newGender).apply()

            val context = storage.context

            val currentUser = Braze.getInstance(context).currentUser
            currentUser?.setCustomUserAttribute("성별", newGender)

            var genderEnum: Gender? = null

            // Only the two exact labels map to a Braze Gender. Anything else, including the empty
            // string, is sent as UNKNOWN.
            if (newGender == "여성")
                genderEnum = Gender.FEMALE
            else if (newGender == "남성") genderEnum = Gender.MALE

            val currentUser1 = Braze.getInstance(context).currentUser
            currentUser1?.setGender(genderEnum ?: Gender.UNKNOWN)
        }


        val attr_user_id = "user_id"

        val shUserId = storage.prefs
        val cachedUserId = shUserId.getString(attr_user_id, "defaultValue")

        // The profile name is cached under "user_id" and sent as a custom attribute. A null name
        // is stored and sent as an empty string.
        val newUserId = dataBean.name
        if (cachedUserId != newUserId || cachedUserId == "defaultValue") {
            shUserId.edit().putString(attr_user_id, newUserId ?: "").apply()

            val currentUser = Braze.getInstance(storage.context).currentUser
            currentUser?.setCustomUserAttribute("회원아이디", newUserId ?: "")
        }

        // The certified name is handed to storage with no change check.
        storage.setUserName(dataBean.certifiedName)


        val attr_email = "email"

        val shEmail = storage.prefs
        val cachedEmail = shEmail.getString(attr_email, "defaultValue")

        // A null email is stored and sent as an empty string.
        val newEmail = dataBean.email
        if (cachedEmail != newEmail || cachedEmail == "defaultValue") {
            shEmail.edit().putString(attr_email, newEmail ?: "").apply()

            val currentUser = Braze.getInstance(storage.context).currentUser
            currentUser?.setEmail(newEmail ?: "")
        }

        val createdTime = dataBean.createdTime

        // A creation time of exactly 0 skips this block. A null time is stored and sent as 0.
        if (createdTime == null || createdTime != 0L) {
            val attr_sign_in_date = "sign_in_date"

            val newSignInDate = createdTime ?: 0L

            val shSignIn = storage.prefs
            val cachedSignInDate = shSignIn.getLong(attr_sign_in_date, -1L)

            if (cachedSignInDate != newSignInDate || cachedSignInDate == -1L) {
                shSignIn.edit().putLong(attr_sign_in_date, newSignInDate).apply()

                val currentUser = Braze.getInstance(storage.context).currentUser
                // This Braze call takes the value as seconds since the epoch.
                currentUser?.setCustomUserAttributeToSecondsFromEpoch("회원 가입일", newSignInDate)
            }
        }


        // Order statistics are processed only when usersAddInfo carries order info.
        val k = usersAddInfo?.orderInfo
        if (k != null) {
            val attr_order_count = "order_count"

            val shOrderCount = storage.prefs
            val cachedOrderCount = shOrderCount.getInt(attr_order_count, -1)

            val newOrderCount = k.totalOrderCompleteCount
            if (cachedOrderCount != newOrderCount || cachedOrderCount == -1) {
                shOrderCount.edit().putInt(attr_order_count, newOrderCount).apply()

                val currentUser = Braze.getInstance(storage.context).currentUser
                currentUser?.setCustomUserAttribute(attr_order_count, newOrderCount)
            }


            val attr_order_total = "order_amount"

            // The completed-order total is converted to Long before caching, so it is compared and
            // stored with getLong/putLong.
            val newOrderTotalLong = k.totalOrderCompletePrice.toLong()

            val shOrderTotal = storage.prefs
            val cachedOrderTotal = shOrderTotal.getLong(attr_order_total, -1L)

            if (cachedOrderTotal != newOrderTotalLong || cachedOrderTotal == -1L) {
                shOrderTotal.edit().putLong(attr_order_total, newOrderTotalLong).apply()

                val currentUser = Braze.getInstance(storage.context).currentUser
                currentUser?.setCustomUserAttribute(attr_order_total, newOrderTotalLong)
            }


            val categorySettings = storage
            val attr_orderdetail_category_count = "orderdetail_category_count"

            val newCategoryCount = k.categoryInfo

            val shCategoryCount = categorySettings.prefs
            // The category list is compared as a whole through its Gson JSON form. The default of
            // "" means the first run always counts as a change.
            val cachedJsonStr = shCategoryCount.getString(attr_orderdetail_category_count, "")
            val newJsonStr = Gson().toJson(newCategoryCount)

            if (cachedJsonStr != newJsonStr) {
                shCategoryCount.edit().putString(attr_orderdetail_category_count, newJsonStr).apply()

                val arrType = object : TypeToken<List<UsersAddInfoData.OrderInfoBean.CategoryInfoBean>>() {}.type
                // Gson returns null for an empty input string, so on the first run the previous
                // list falls back to empty and every category counts as new.
                val cachedJson: List<UsersAddInfoData.OrderInfoBean.CategoryInfoBean> =
                    Gson().fromJson<List<UsersAddInfoData.OrderInfoBean.CategoryInfoBean>>(cachedJsonStr, arrType) ?: emptyList()

                // Only categories that differ from the last stored snapshot are reported
                for (categoryData in newCategoryCount) {
                    // Membership uses the equals of CategoryInfoBean. Only entries absent from the
                    // previous snapshot produce an attribute write.
                    if (cachedJson.contains(categoryData)) {
                        continue
                    }

                    // A non-numeric or null id becomes null before the lookup.
                    val intCategory: Int? = categoryData.id?.toIntOrNull()

                    // The attribute name is built from the stored category name. If no row is
                    // found for the id, nothing is sent for that category.
                    val categoryEntry = categoryStoreLazy.value.helper.secondTable.findById(intCategory)
                    if (categoryEntry != null) {
                        val currentUser = Braze.getInstance(categorySettings.context).currentUser
                        currentUser?.setCustomUserAttribute("orderdetail_count_" + categoryEntry.name, categoryData.orderDetailCount)
                    }
                }
            }
        }


        val customRawVa = storage

        // Reads whether the OS currently allows notifications for this app.
        val isPushAllow = NotificationManagerCompat.from(application).areNotificationsEnabled()

        // app push permission status
        val customPushStatusShKey = "is_os_push_alarm"

        val sh = customRawVa.prefs

        val cachedPushStatus = sh.getInt(customPushStatusShKey, 0)

        // The state is encoded as 1 for allowed and 2 for blocked. The default of 0 therefore
        // never matches, and the first call always sends.
        val intPushValue = if (isPushAllow) 1 else 2

        if (cachedPushStatus != intPushValue) {
            sh.edit().putInt(customPushStatusShKey, intPushValue).apply()

            val currentUser = Braze.getInstance(customRawVa.context).currentUser
            currentUser?.setCustomUserAttribute("OS 푸시 허용 여부", isPushAllow)
        }


        // 작성가능 리뷰수
        val reviewCount = (usersAddInfo?.writableReviewCount).toString()

        val customRaw = storage

        val customRawShP = customRaw.prefs
        val customShKey = "writeable_review_count"

        val customShValue = customRawShP.getString(customShKey, "defaultValue")
        if (customShValue != reviewCount || customShValue == "defaultValue") {
            customRawShP.edit().putString(customShKey, reviewCount).apply()

            val currentUser = Braze.getInstance(customRaw.context).currentUser
            currentUser?.setCustomUserAttribute("작성가능 리뷰수", reviewCount)
        }


        // 푸시 수신 여부
        if (userInfo.isGuest()) {
            val cv_guest = storage
            val n_guest = userInfo.preferences.getInt("is_push_marketing_event_for_guest", 0)

            cv_guest.setMarketingPushAlarm(n_guest)
            cv_guest.setNightPushAlarm(false)
        } else {
            // For members, consent is read from the profile's push settings. If those settings are
            // null, every consent write below is skipped.
            val person = dataBean.push

            if (person != null) {
                val storageRaw = storage
                val pushSh = storageRaw.prefs
                val context = storageRaw.context

                // 푸시알림 수신 여부
                val cachedAppPushValue = pushSh.getInt("is_push_alarm_app_push", 0)
                val toggleValue = person.isMarketing
                // Each channel (app push, email, SMS) uses the same 1 = on, 2 = off encoding. A
                // default of 0 forces the first send, and the Braze attribute receives the
                // boolean.
                val appPushValue = if (toggleValue) 1 else 2

                if (cachedAppPushValue != appPushValue) {
                    pushSh.edit().putInt("is_push_alarm_app_push", appPushValue).apply()

                    val currentUser = Braze.getInstance(context).currentUser
                    currentUser?.setCustomUserAttribute("푸시알림 수신 여부", toggleValue)
                }

                val nightValue = person.isNight
                storageRaw.setNightPushAlarm(nightValue)

                // 이메일 알림 수신 여부
                val cachedEmailValue = pushSh.getInt("is_push_alarm_email", 0)
                val emailValue = person.isMarketingEmail
                val emailAttrValue = if (emailValue) 1 else 2

                if (cachedEmailValue != emailAttrValue) {
                    pushSh.edit().putInt("is_push_alarm_email", emailAttrValue).apply()

                    val currentUser = Braze.getInstance(context).currentUser
                    currentUser?.setCustomUserAttribute("이메일 알림 수신 여부", emailValue)
                }

                // SMS 알림 수신 여부
                val cachedSmsValue = pushSh.getInt("is_push_alarm_sms", 0)
                val smsValue = person.isMarketingSms
                val smsAttrValue = if (smsValue) 1 else 2

                if (cachedSmsValue != smsAttrValue) {
                    pushSh.edit().putInt("is_push_alarm_sms", smsAttrValue).apply()

                    val currentUser = Braze.getInstance(context).currentUser
                    currentUser?.setCustomUserAttribute("SMS 알림 수신 여부", smsValue)
                }

                // The aggregate marketing state is 2 only when all three channels are off, and 1
                // when at least one is on.
                storageRaw.setMarketingPushAlarm(if (!toggleValue && !emailValue && !smsValue) 2 else 1)

                // ALL stores the marketing agree time and also uses it as the change date. APP
                // uses the change date only, and any other or null type skips the date update. The
                // offset adds 32400 seconds to the current epoch seconds.
                val newTimeValue: Long? = when (pushType) {
                    PushType.ALL -> {
                        storage.setMarketingAgreeDate((System.currentTimeMillis() + utcOffsetMillis) / 1000)
                        (System.currentTimeMillis() + utcOffsetMillis) / 1000
                    }
                    PushType.APP -> (System.currentTimeMillis() + utcOffsetMillis) / 1000
                    else -> null
                }

                if (newTimeValue != null) {
                    val shKey = "push_agree_change_date"

                    val agreeSh = storage.prefs
                    val cachedAgreeValue = agreeSh.getLong(shKey, -1L)

                    if (cachedAgreeValue != newTimeValue || cachedAgreeValue == -1L) {
                        agreeSh.edit().putLong(shKey, newTimeValue).apply()

                        val currentUser = Braze.getInstance(storage.context).currentUser
                        currentUser?.setCustomUserAttributeToSecondsFromEpoch("푸시 동의여부 변경일시", newTimeValue)
                    }
                }

                val nightTime = person.nightUpdatedTime
                // A night-consent time of zero or less is ignored. A positive value goes through
                // the same cached change check and is sent as epoch seconds.
                if (nightTime > 0L) {
                    val shKey = "night_push_agree_change_date"

                    val nightSh = storage.prefs
                    val cachedNightValue = nightSh.getLong(shKey, -1L)

                    if (cachedNightValue != nightTime || cachedNightValue == -1L) {
                        nightSh.edit().putLong(shKey, nightTime).apply()

                        val currentUser = Braze.getInstance(storage.context).currentUser
                        currentUser?.setCustomUserAttributeToSecondsFromEpoch("야간 푸시 동의여부 변경일시", nightTime)
                    }
                }

                Logger.debug("push |||||| status : " + toggleValue + ",  date : " + person.marketingUpdatedTime)
                Logger.debug("push |||||| status night : " + nightValue + ",  date : " + nightTime)
            }
        }

        // Asks Braze to send queued attribute changes now, after all writes above, rather than
        // waiting for its normal flush.
        eventLogger.appContext.let { Braze.getInstance(it).requestImmediateDataFlush() }
    }

    /**
     * A missing ad id is cached and sent as the string "null", so an absent id is still recorded
     * once as a distinct value.
     */
    fun syncAdid() {
        val adId = userInfo.getAdId() ?: "null"

        val sh = storage.prefs
        val cachedValue = sh.getString("adid", "defaultValue")

        if (cachedValue != adId || cachedValue == "defaultValue") {
            sh.edit().putString("adid", adId).apply()

            val currentUser = Braze.getInstance(storage.context).currentUser
            currentUser?.setCustomUserAttribute("adid", adId)
        }
    }


    /**
     * Called by syncUserIdentifiers and usable on its own. A missing session id becomes the string
     * "null".
     */
    fun syncSessionId() {
        val sessionId = userInfo.getSessionId() ?: "null"

        val sh = storage.prefs
        val cachedValue = sh.getString("session_id", "defaultValue")

        if (cachedValue != sessionId || cachedValue == "defaultValue") {
            sh.edit().putString("session_id", sessionId).apply()

            val currentUser = Braze.getInstance(storage.context).currentUser
            currentUser?.setCustomUserAttribute("session_id", sessionId)
        }
    }


    /**
     * Guests always report the string "null" as user id. Members report their hashed id, or "null"
     * when it is missing.
     */
    fun syncUserIdentifiers() {
        val userId = if (userInfo.isGuest()) "null" else userInfo.getHashedUserId() ?: "null"

        val userSh = storage.prefs
        val cachedUserId = userSh.getString("hashed_user_id", "defaultValue")

        if (cachedUserId != userId || cachedUserId == "defaultValue") {
            userSh.edit().putString("hashed_user_id", userId).apply()

            val currentUser = Braze.getInstance(storage.context).currentUser
            currentUser?.setCustomUserAttribute("user_id", userId)
        }

        // The session id sync runs between the user id and the persistent UUID. The ad id sync
        // runs last.
        syncSessionId()

        val persistUuid = userInfo.getPersistUuid()

        val uuidSh = storage.prefs
        val cachedUuid = uuidSh.getString("persist_uuid", "defaultValue")

        if (cachedUuid != persistUuid || cachedUuid == "defaultValue") {
            uuidSh.edit().putString("persist_uuid", persistUuid ?: "").apply()

            val currentUser = Braze.getInstance(storage.context).currentUser
            currentUser?.setCustomUserAttribute("persist_uuid", persistUuid ?: "")
        }

        val idfvSh = storage.prefs
        val cachedIdfv = idfvSh.getString("idfv", "defaultValue")

        // The idfv and idfa attributes are always the string "null". After the first write they
        // match the cache, and no further calls are made.
        if (cachedIdfv != "null" || cachedIdfv == "defaultValue") {
            idfvSh.edit().putString("idfv", "null").apply()

            val currentUser = Braze.getInstance(storage.context).currentUser
            currentUser?.setCustomUserAttribute("idfv", "null")
        }

        val idfaSh = storage.prefs
        val cachedIdfa = idfaSh.getString("idfa", "defaultValue")

        if (cachedIdfa != "null" || cachedIdfa == "defaultValue") {
            idfaSh.edit().putString("idfa", "null").apply()

            val currentUser = Braze.getInstance(storage.context).currentUser
            currentUser?.setCustomUserAttribute("idfa", "null")
        }

        syncAdid()
    }


    /**
     * isDelete selects between an unbookmark event and a bookmark event, each with its own
     * property set.
     */
    fun trackSellerEvent(isDelete: Boolean, sellerEntity: SellerEntity, pageInfo: PageInfo?, sortType: String?, bottomDescName: String?) {
        val sellerId = sellerEntity.getSellerId()
        val sellerName = sellerEntity.getSellerName()
        val sellerType = sellerEntity.type?.name

        val sellerProperties = JSONObject()
        val partnerYn = sellerEntity.is_partner
        if (!isDelete) {
            sellerProperties.put("헬피셀러여부", partnerYn)
        }

        // The breadcrumb becomes the first-level referral. A sort type takes precedence over the
        // bottom description as the second level.
        if (pageInfo != null) {
            sellerProperties.put("리퍼럴-1D", pageInfo.breadcrumb)
        }
        if (sortType != null)
            sellerProperties.put("리퍼럴-2D", "정렬:" + sortType)
        else if (bottomDescName != null)
            sellerProperties.put("리퍼럴-2D", bottomDescName)

        sellerProperties.put("스토어번호", sellerId)
        sellerProperties.put("스토어명", sellerName)
        // The bookmark count is read from getBookmarkCountWithSelf on the seller entity.
        sellerProperties.put("스토어찜수", sellerEntity.getBookmarkCountWithSelf())
        sellerProperties.put("스토어유형", sellerType)

        val properties = BrazeProperties()

        var eventName = ""
        // The unbookmark event carries only a timestamp. The bookmark event adds name, id, type,
        // partner flag and timestamp.
        if (isDelete) {
            eventName = "스토어 찜 해제하다"
            properties.addProperty("스토어찜해제일시", Date())
        } else {
            eventName = "스토어 찜하다"

            properties.addProperty("찜스토어명", sellerName)
            properties.addProperty("스토어번호", sellerId)
            properties.addProperty("스토어유형", sellerType)

            properties.addProperty("파트너여부", partnerYn)
            properties.addProperty("스토어찜일시", Date())
        }

        eventLogger.sendEventWithProperties(eventName, properties)
    }

    /** The member's available coupon count (the coupon list's count answer); = setPushMode. */
    fun setCartCount(count: Int) = setPushMode(count)

    /**
     * Writes the value as the member coupon count in storage.
     */
    fun setPushMode(i: Int) {
        storage.setMemberCouponCount(i)
    }
}

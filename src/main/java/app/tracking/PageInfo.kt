/*
 * Defines a fixed catalogue of analytics page descriptors as nested singletons, each setting
 * title, subtitle, breadcrumb, description, hint, tag and extra once through the shared
 * constructor. Any of them can be passed where PageTrackerType is expected, and the two final
 * accessors expose breadcrumb and description. Every nested object carries its own
 * Parcelable.Creator, so a page reference can be written to a Parcel and read back. A write emits
 * a single int, and a read consumes it and returns the same object, so === still holds after a
 * round trip within one process. The first six properties are public mutable fields shared by
 * every holder of the page. Assignments to them are not parcelled, and in a newly started process
 * each object begins again from its constructor arguments.
 */
package app.tracking

import android.os.Parcel
import android.os.Parcelable
import analytics.PageTrackerType

/**
 * 모든 페이지정보
 *
 * 각 페이지는 title, subtitle, breadcrumb, description, hint, tag, extra 순서로 추적 정보를 가진다.
 * 페이지는 싱글톤 object이므로 Parcel에는 표식 값 1만 기록하고, 복원할 때는 같은 object를 돌려준다.
 */
abstract class PageInfo(@JvmField var title: String?, @JvmField var subtitle: String?, @JvmField var breadcrumb: String?, @JvmField var description: String?, @JvmField var hint: String?, @JvmField var tag: String?, @JvmField val extra: String?) : PageTrackerType, Parcelable {
    /**
     * Leaves all seven properties null. BlankPage01, BlankPage02, BlankPage04 and BlankPage06 use
     * this form. They end up in the same state as BlankPage03, BlankPage05, BlankPage07 and
     * BlankPage08, which pass seven nulls explicitly, so the two spellings are interchangeable.
     */
    constructor() : this(null, null, null, null, null, null, null)

    final override fun getDescription(): String? {
        return description
    }

    /**
     * Reads the public breadcrumb field at call time, following the same pattern as
     * getDescription. Breadcrumb is the field many pages fill. Several pages, such as MyRoot, the
     * Cart action pages and LoginEntry, set nothing else, so for them this accessor carries all of
     * the page's text while getDescription returns null.
     */
    final override fun getBreadcrumb(): String? {
        return breadcrumb
    }

    /**
     * Every property is null, so both accessors return null for this page until something assigns
     * a field.
     */
    object BlankPage01 : PageInfo(), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<BlankPage01> = object : Parcelable.Creator<BlankPage01> {
            override fun createFromParcel(parcel: Parcel): BlankPage01 {
                // Consumes the int that writeToParcel wrote, so the read position advances by the
                // same four bytes the writer used. Dropping this call would shift every value read
                // after this page in the same Parcel. The number itself is discarded and never
                // compared with 1.
                parcel.readInt()
                // Hands back the existing singleton instead of constructing anything. When writer
                // and reader share a process, the result is identical (===) to the written
                // reference and carries whatever field values that process currently holds.
                return BlankPage01
            }

            override fun newArray(size: Int): Array<BlankPage01?> {
                // Returns a typed array whose slots are all null. A size of 0 gives an empty
                // array, and a negative size throws NegativeArraySizeException.
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            // Zero declares that the flattened form holds no file descriptors, which is true
            // because only a plain int is written.
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The flags argument is ignored and none of the seven properties is written, so
            // assignments made to this object before parcelling are not part of the Parcel
            // contents.
            out.writeInt(1)
        }
    }

    /****************************************************
     * Start:tab home
     */
    object Feed : PageInfo("피드", null, null, "", "", "", null), Parcelable {
        /**
         * Feed passes non-null empty strings for description, hint and tag, so getDescription
         * returns an empty string rather than null. Subtitle, breadcrumb and extra are null, and
         * title is the only field with text.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Feed> = object : Parcelable.Creator<Feed> {
            override fun createFromParcel(parcel: Parcel): Feed {
                parcel.readInt()
                return Feed
            }

            override fun newArray(size: Int): Array<Feed?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Holds the same all-null state as BlankPage01 but is a separate object with its own creator.
     * These objects keep default identity equality, so the two never compare equal even though
     * every field matches.
     */
    object BlankPage02 : PageInfo(), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<BlankPage02> = object : Parcelable.Creator<BlankPage02> {
            override fun createFromParcel(parcel: Parcel): BlankPage02 {
                parcel.readInt()
                return BlankPage02
            }

            override fun newArray(size: Int): Array<BlankPage02?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Fills six of the seven fields, leaving only extra null. Its breadcrumb uses underscores as
     * separators, while RankingTab and RankingBrandTab use ' > '. Breadcrumbs in this catalogue
     * therefore do not share one path format and cannot be split uniformly.
     */
    object TodayTabHome : PageInfo("홈", "투데이", "홈_투데이탭_페이지뷰", "투데이탭을 방문하다", "예시몰 홈", "투데이", null), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<TodayTabHome> = object : Parcelable.Creator<TodayTabHome> {
            override fun createFromParcel(parcel: Parcel): TodayTabHome {
                // Reads one int and returns TodayTabHome whatever that int holds; the creator does
                // not inspect what it consumed.
                parcel.readInt()
                return TodayTabHome
            }

            override fun newArray(size: Int): Array<TodayTabHome?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * One of three pages with all seven fields non-null, and one of four that set extra, here to
     * '전체'. Because extra is a val, it keeps that value for the life of the process, whereas the
     * other six fields can be reassigned through the public fields.
     */
    object RankingTab : PageInfo("홈", "랭킹", "홈 > 랭킹 > 상품", "랭킹 상품탭을 방문하다", "예시몰 홈", "랭킹", "전체"), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<RankingTab> = object : Parcelable.Creator<RankingTab> {
            override fun createFromParcel(parcel: Parcel): RankingTab {
                parcel.readInt()
                return RankingTab
            }

            override fun newArray(size: Int): Array<RankingTab?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Identical to RankingTab in title, subtitle, hint, tag and extra; only breadcrumb and
     * description differ. Those two fields, or object identity, are what separate the two ranking
     * tabs.
     */
    object RankingBrandTab : PageInfo("홈", "랭킹", "홈 > 랭킹 > 브랜드", "랭킹 브랜드탭을 방문하다", "예시몰 홈", "랭킹", "전체"), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<RankingBrandTab> = object : Parcelable.Creator<RankingBrandTab> {
            override fun createFromParcel(parcel: Parcel): RankingBrandTab {
                parcel.readInt()
                return RankingBrandTab
            }

            override fun newArray(size: Int): Array<RankingBrandTab?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
    /**
     * End:tab home
     ******************************************************/

    /****************************************************
     * Home
     */
    object Home : PageInfo("홈", null, null, null, "예시몰 홈", "홈", null), Parcelable {
        /**
         * Home sets title, hint and tag, leaving subtitle, breadcrumb, description and extra null,
         * so both final accessors return null for it. Its hint is the same string used by
         * TodayTabHome, RankingTab and RankingBrandTab.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Home> = object : Parcelable.Creator<Home> {
            override fun createFromParcel(parcel: Parcel): Home {
                parcel.readInt()
                return Home
            }

            override fun newArray(size: Int): Array<Home?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Only the marker is written, so a hint or tag reassigned on Home before parcelling is
            // absent on a receiver running in a new process, where Home starts from its
            // constructor values.
            out.writeInt(1)
        }
    }
    /**
     * Home
     ******************************************************/

    /****************************************************
     * 찜
     */
    object Wish : PageInfo("찜", null, null, null, null, null, null), Parcelable {
        /**
         * Wish fills title alone. WishStore and WishProduct reuse the same title and add subtitle,
         * breadcrumb and description, so title by itself does not identify which of the three
         * pages is meant.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Wish> = object : Parcelable.Creator<Wish> {
            override fun createFromParcel(parcel: Parcel): Wish {
                parcel.readInt()
                return Wish
            }

            override fun newArray(size: Int): Array<Wish?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Hint, tag and extra are null. The breadcrumb follows the underscore pattern of TodayTabHome
     * and ends with the same suffix as WishProduct.
     */
    object WishStore : PageInfo("찜", "찜한 매장", "찜_찜매장_페이지뷰", "즐겨찾기 페이지를 방문하다", null, null, null), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<WishStore> = object : Parcelable.Creator<WishStore> {
            override fun createFromParcel(parcel: Parcel): WishStore {
                parcel.readInt()
                return WishStore
            }

            override fun newArray(size: Int): Array<WishStore?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Differs from WishStore in subtitle, breadcrumb and description. The other four fields match:
     * title is shared, and hint, tag and extra are null.
     */
    object WishProduct : PageInfo("찜", "찜한 상품", "찜_찜상품_페이지뷰", "찜한 상품 페이지를 방문하다", null, null, null), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<WishProduct> = object : Parcelable.Creator<WishProduct> {
            override fun createFromParcel(parcel: Parcel): WishProduct {
                parcel.readInt()
                return WishProduct
            }

            override fun newArray(size: Int): Array<WishProduct?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Shares its title with the Wish pages, yet its breadcrumb starts with a different prefix
     * joined by '>' without spaces. MyRecentProducts is a distinct object with another breadcrumb
     * and no title, so the two report different values and never compare equal.
     */
    object RecentProduct : PageInfo("찜", "최근 본 상품", "마이페이지>최근본상품", "최근 본 상품 페이지를 방문하다", null, null, null), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<RecentProduct> = object : Parcelable.Creator<RecentProduct> {
            override fun createFromParcel(parcel: Parcel): RecentProduct {
                parcel.readInt()
                return RecentProduct
            }

            override fun newArray(size: Int): Array<RecentProduct?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
    /*****************************************************
     * 찜
     ******************************************************/

    /*****************************************************
     * Start:마이페이지
     */
    object MyPageMain : PageInfo("마이페이지", null, null, "MY페이지를 방문하다", "마이페이지", "마이페이지", null), Parcelable {

        /**
         * Sets title, description, hint and tag but no breadcrumb. This is the reverse of MyRoot,
         * which sets breadcrumb and nothing else.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MyPageMain> = object : Parcelable.Creator<MyPageMain> {
            override fun createFromParcel(parcel: Parcel): MyPageMain {
                parcel.readInt()
                return MyPageMain
            }

            override fun newArray(size: Int): Array<MyPageMain?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Only breadcrumb is set, to 'MY', the same leading segment that Settings2, CouponBox and
     * Points place before ' > ' in their own breadcrumbs. Title is null.
     */
    object MyRoot : PageInfo(null, null, "MY", null, null, null, null), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<MyRoot> = object : Parcelable.Creator<MyRoot> {
            override fun createFromParcel(parcel: Parcel): MyRoot {
                parcel.readInt()
                return MyRoot
            }

            override fun newArray(size: Int): Array<MyRoot?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Breadcrumb only, in underscore form; title and description are null.
     */
    object MyRecentProducts : PageInfo(null, null, "마이페이지_최근본상품", null, null, null, null), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<MyRecentProducts> = object : Parcelable.Creator<MyRecentProducts> {
            override fun createFromParcel(parcel: Parcel): MyRecentProducts {
                parcel.readInt()
                return MyRecentProducts
            }

            override fun newArray(size: Int): Array<MyRecentProducts?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
    /**
     * End:마이페이지
     ******************************************************/

    /****************************************************
     * Start:장바구니
     */
    object Cart : PageInfo("장바구니", null, "장바구니 상세", null, "장바구니", "장바구니", null), Parcelable {
        /**
         * Cart sets title, breadcrumb, hint and tag. The six Cart objects that follow set only
         * breadcrumb, each formed as the same '장바구니 - ' prefix plus an action label, so Cart is
         * the one in the group with a title.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Cart> = object : Parcelable.Creator<Cart> {
            override fun createFromParcel(parcel: Parcel): Cart {
                parcel.readInt()
                return Cart
            }

            override fun newArray(size: Int): Array<Cart?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Breadcrumb only; title, description and the remaining fields are null, so code reading the
     * title of these action pages gets null.
     */
    object CartDeleteProduct : PageInfo(null, null, "장바구니 - 상품삭제", null, null, null, null), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<CartDeleteProduct> = object : Parcelable.Creator<CartDeleteProduct> {
            override fun createFromParcel(parcel: Parcel): CartDeleteProduct {
                parcel.readInt()
                return CartDeleteProduct
            }

            override fun newArray(size: Int): Array<CartDeleteProduct?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Same shape as CartDeleteProduct, differing only in the action text after the shared prefix.
     */
    object CartDeleteSelected : PageInfo(null, null, "장바구니 - 선택삭제", null, null, null, null), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<CartDeleteSelected> = object : Parcelable.Creator<CartDeleteSelected> {
            override fun createFromParcel(parcel: Parcel): CartDeleteSelected {
                parcel.readInt()
                return CartDeleteSelected
            }

            override fun newArray(size: Int): Array<CartDeleteSelected?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Another breadcrumb-only page in the Cart group; getDescription returns null.
     */
    object CartDeleteSoldOut : PageInfo(null, null, "장바구니 - 품절삭제", null, null, null, null), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<CartDeleteSoldOut> = object : Parcelable.Creator<CartDeleteSoldOut> {
            override fun createFromParcel(parcel: Parcel): CartDeleteSoldOut {
                parcel.readInt()
                return CartDeleteSoldOut
            }

            override fun newArray(size: Int): Array<CartDeleteSoldOut?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Its breadcrumb ends in the same action text as ProductBuyNow but uses a different prefix, so
     * the two buy-now pages stay distinguishable by breadcrumb as well as by identity.
     */
    object CartBuyNow : PageInfo(null, null, "장바구니 - 바로 구매하기", null, null, null, null), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<CartBuyNow> = object : Parcelable.Creator<CartBuyNow> {
            override fun createFromParcel(parcel: Parcel): CartBuyNow {
                parcel.readInt()
                return CartBuyNow
            }

            override fun newArray(size: Int): Array<CartBuyNow?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Breadcrumb only. Its action text is CartBuyNow's without the leading word, so the two are
     * separate strings.
     */
    object CartPurchase : PageInfo(null, null, "장바구니 - 구매하기", null, null, null, null), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<CartPurchase> = object : Parcelable.Creator<CartPurchase> {
            override fun createFromParcel(parcel: Parcel): CartPurchase {
                parcel.readInt()
                return CartPurchase
            }

            override fun newArray(size: Int): Array<CartPurchase?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Last of the Cart action pages. Like the others, it is restored from a Parcel as the same
     * singleton, and no quantity or other runtime state travels with it.
     */
    object CartChangeQuantity : PageInfo(null, null, "장바구니 - 상품수량 변경", null, null, null, null), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<CartChangeQuantity> = object : Parcelable.Creator<CartChangeQuantity> {
            override fun createFromParcel(parcel: Parcel): CartChangeQuantity {
                parcel.readInt()
                return CartChangeQuantity
            }

            override fun newArray(size: Int): Array<CartChangeQuantity?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
    /**
     * End:장바구니
     ******************************************************/

    object BlankPage03 : PageInfo(null, null, null, null, null, null, null), Parcelable {
        /**
         * Passes seven nulls explicitly, which yields the same state as the no-argument
         * constructor used by BlankPage01.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BlankPage03> = object : Parcelable.Creator<BlankPage03> {
            override fun createFromParcel(parcel: Parcel): BlankPage03 {
                parcel.readInt()
                return BlankPage03
            }

            override fun newArray(size: Int): Array<BlankPage03?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /****************************************
     *  Start 본인인증
     */
    object IdentityVerification : PageInfo("본인인증", null, null, null, null, null, null), Parcelable {
        /**
         * Title only. IdentityRequest is a separate page with a different title and a breadcrumb,
         * so neither can stand in for the other.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<IdentityVerification> = object : Parcelable.Creator<IdentityVerification> {
            override fun createFromParcel(parcel: Parcel): IdentityVerification {
                parcel.readInt()
                return IdentityVerification
            }

            override fun newArray(size: Int): Array<IdentityVerification?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
    /**
     * End 본인인증
     *******************************************/

    /******************************************
     * Start 댓글
     */
    object Comments : PageInfo("댓글", null, null, null, null, null, null), Parcelable {
        /**
         * Title only; breadcrumb and description are null, so both accessors return null.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Comments> = object : Parcelable.Creator<Comments> {
            override fun createFromParcel(parcel: Parcel): Comments {
                parcel.readInt()
                return Comments
            }

            override fun newArray(size: Int): Array<Comments?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
    /**
     * End 댓글
     *******************************************/

    /*****************************************
     * Start 설정
     */
    object Settings2 : PageInfo("설정", null, "MY > 설정", null, null, null, null), Parcelable {
        /**
         * Settings2 sets title and a 'MY > ' breadcrumb but leaves description null.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Settings2> = object : Parcelable.Creator<Settings2> {
            override fun createFromParcel(parcel: Parcel): Settings2 {
                parcel.readInt()
                return Settings2
            }

            override fun newArray(size: Int): Array<Settings2?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
    /**
     * End 설정
     *******************************************/

    /****************************************************
     * Start:쿠폰
     */
    object CouponUsable : PageInfo("쿠폰함", "사용가능", "MY > 쿠폰", "쿠폰 상세페이지를 보다", null, null, null), Parcelable {
        /**
         * CouponUsable and CouponBox share title, breadcrumb and description. The subtitle set
         * here is the only field that tells them apart, since CouponBox leaves it null.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CouponUsable> = object : Parcelable.Creator<CouponUsable> {
            override fun createFromParcel(parcel: Parcel): CouponUsable {
                parcel.readInt()
                return CouponUsable
            }

            override fun newArray(size: Int): Array<CouponUsable?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Same breadcrumb and description as CouponUsable, with subtitle null, so getBreadcrumb and
     * getDescription return equal strings for both pages.
     */
    object CouponBox : PageInfo("쿠폰함", null, "MY > 쿠폰", "쿠폰 상세페이지를 보다", null, null, null), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<CouponBox> = object : Parcelable.Creator<CouponBox> {
            override fun createFromParcel(parcel: Parcel): CouponBox {
                parcel.readInt()
                return CouponBox
            }

            override fun newArray(size: Int): Array<CouponBox?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Title only, unlike the two coupon-box pages above, which also set breadcrumb and
     * description.
     */
    object CouponEligibleProducts : PageInfo("쿠폰 적용 가능 상품", null, null, null, null, null, null), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<CouponEligibleProducts> = object : Parcelable.Creator<CouponEligibleProducts> {
            override fun createFromParcel(parcel: Parcel): CouponEligibleProducts {
                parcel.readInt()
                return CouponEligibleProducts
            }

            override fun newArray(size: Int): Array<CouponEligibleProducts?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
    /**
     * End:쿠폰
     ******************************************************/

    /****************************************************
     * Start:문의하기
     */
    object Inquiry : PageInfo("문의하기", null, "MY > 고객센터", null, null, null, null), Parcelable {
        /**
         * Inquiry sets title and a 'MY > ' breadcrumb. MyInquiry is a different object whose
         * breadcrumb has no such prefix.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Inquiry> = object : Parcelable.Creator<Inquiry> {
            override fun createFromParcel(parcel: Parcel): Inquiry {
                parcel.readInt()
                return Inquiry
            }

            override fun newArray(size: Int): Array<Inquiry?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
    /**
     * End:문의하기
     ******************************************************/

    /****************************************************
     * Start:주문/배송조회
     */
    object OrderDeliveryTracking : PageInfo("주문•배송조회", null, "마이_주문/배송조회_페이지뷰", null, null, null, null), Parcelable {
        /**
         * The title contains a '•' character where the breadcrumb uses '/', so neither field can
         * be derived textually from the other.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OrderDeliveryTracking> = object : Parcelable.Creator<OrderDeliveryTracking> {
            override fun createFromParcel(parcel: Parcel): OrderDeliveryTracking {
                parcel.readInt()
                return OrderDeliveryTracking
            }

            override fun newArray(size: Int): Array<OrderDeliveryTracking?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
    /**
     * End:주문/배송조회
     *******************************************************/

    /****************************************************
     * Start:배송지 추가
     */
    object AddressAdd : PageInfo("배송지 추가", null, "주문_배송지추가_페이지뷰", null, null, null, null), Parcelable {
        /**
         * AddressAdd sets title and an underscore-style breadcrumb. AddressChange, which follows,
         * has no breadcrumb.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AddressAdd> = object : Parcelable.Creator<AddressAdd> {
            override fun createFromParcel(parcel: Parcel): AddressAdd {
                parcel.readInt()
                return AddressAdd
            }

            override fun newArray(size: Int): Array<AddressAdd?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
    /**
     * End:배송지 추가
     ******************************************************/

    /****************************************************
     * Start:배송지 변경
     */
    object AddressChange : PageInfo("배송지 변경", null, null, null, null, null, null), Parcelable {
        /**
         * AddressChange sets title alone, so getBreadcrumb and getDescription both return null for
         * it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AddressChange> = object : Parcelable.Creator<AddressChange> {
            override fun createFromParcel(parcel: Parcel): AddressChange {
                parcel.readInt()
                return AddressChange
            }

            override fun newArray(size: Int): Array<AddressChange?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
    /**
     * End:배송지 변경
     ******************************************************/

    /****************************************************
     * Start:배송지 수정
     */
    object AddressEdit : PageInfo("배송지 수정", null, "배송지정보_배송지수정 페이지뷰", null, null, null, null), Parcelable {
        /**
         * AddressEdit's breadcrumb uses both an underscore and a space as separators, unlike
         * AddressAdd's all-underscore form.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AddressEdit> = object : Parcelable.Creator<AddressEdit> {
            override fun createFromParcel(parcel: Parcel): AddressEdit {
                parcel.readInt()
                return AddressEdit
            }

            override fun newArray(size: Int): Array<AddressEdit?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
    /**
     * End:배송지 수정
     ******************************************************/

    /****************************************************
     * Start:기획전/이벤트
     */
    object EventDetail : PageInfo(null, null, "기획전/이벤트_이벤트상세_페이지뷰", "기획전 상세페이지를 보다", "기획전/이벤트 상세", null, null), Parcelable {
        /**
         * EventDetail leaves title null but sets breadcrumb, description and hint. PlanDetail has
         * the same description and hint, so breadcrumb and identity are the only things separating
         * the two pages.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EventDetail> = object : Parcelable.Creator<EventDetail> {
            override fun createFromParcel(parcel: Parcel): EventDetail {
                parcel.readInt()
                return EventDetail
            }

            override fun newArray(size: Int): Array<EventDetail?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Shares description and hint with EventDetail; among the seven fields, only the breadcrumb
     * differs.
     */
    object PlanDetail : PageInfo(null, null, "기획전/이벤트_기획전상세_페이지뷰", "기획전 상세페이지를 보다", "기획전/이벤트 상세", null, null), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<PlanDetail> = object : Parcelable.Creator<PlanDetail> {
            override fun createFromParcel(parcel: Parcel): PlanDetail {
                parcel.readInt()
                return PlanDetail
            }

            override fun newArray(size: Int): Array<PlanDetail?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
    /**
     * End:기획전/이벤트
     ******************************************************/

    /************************************************
     * Start:본인인증
     */
    object IdentityRequest : PageInfo("본인 인증 요청", null, "본인인증 요청", null, null, null, null), Parcelable {
        /**
         * IdentityRequest carries title and breadcrumb only; description, hint, tag and extra are
         * null.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<IdentityRequest> = object : Parcelable.Creator<IdentityRequest> {
            override fun createFromParcel(parcel: Parcel): IdentityRequest {
                parcel.readInt()
                return IdentityRequest
            }

            override fun newArray(size: Int): Array<IdentityRequest?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
    /**
     * End:본인인증
     ******************************************************/

    /***********************************************
     * 친구초대
     */
    object FriendInvite : PageInfo("친구초대", null, "MY > 친구초대", null, null, null, null), Parcelable {
        /**
         * FriendInvite sets title and a 'MY > ' breadcrumb; description is null.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FriendInvite> = object : Parcelable.Creator<FriendInvite> {
            override fun createFromParcel(parcel: Parcel): FriendInvite {
                parcel.readInt()
                return FriendInvite
            }

            override fun newArray(size: Int): Array<FriendInvite?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
    /*********************************************
     * 친구초대
     ************************************************/

    object BlankPage04 : PageInfo(), Parcelable {
        /**
         * BlankPage04 uses the no-argument constructor, so all seven fields start null.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BlankPage04> = object : Parcelable.Creator<BlankPage04> {
            override fun createFromParcel(parcel: Parcel): BlankPage04 {
                parcel.readInt()
                return BlankPage04
            }

            override fun newArray(size: Int): Array<BlankPage04?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Explicit-null variant of the blank pages; its resulting state equals BlankPage04's.
     */
    object BlankPage05 : PageInfo(null, null, null, null, null, null, null), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<BlankPage05> = object : Parcelable.Creator<BlankPage05> {
            override fun createFromParcel(parcel: Parcel): BlankPage05 {
                parcel.readInt()
                return BlankPage05
            }

            override fun newArray(size: Int): Array<BlankPage05?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Another all-null page built with the no-argument constructor. It has its own creator and
     * identity, separate from the other blank pages.
     */
    object BlankPage06 : PageInfo(), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<BlankPage06> = object : Parcelable.Creator<BlankPage06> {
            override fun createFromParcel(parcel: Parcel): BlankPage06 {
                parcel.readInt()
                return BlankPage06
            }

            override fun newArray(size: Int): Array<BlankPage06?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Start:SNS계정 연동
     *******************************************/
    object SnsLink : PageInfo("SNS 계정 연동", null, "SNS 계정연동", null, null, null, null), Parcelable {
        /**
         * SnsLink sets title and breadcrumb. The two strings differ only in spacing, so an
         * equality check between them returns false.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SnsLink> = object : Parcelable.Creator<SnsLink> {
            override fun createFromParcel(parcel: Parcel): SnsLink {
                parcel.readInt()
                return SnsLink
            }

            override fun newArray(size: Int): Array<SnsLink?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
    /**
     * End:SNS계정 연동
     *******************************************/

    /*****************************************
     * Start:로그인 진입
     */
    object LoginEntry : PageInfo(null, null, "로그인 진입", null, null, null, null), Parcelable {
        /**
         * LoginEntry carries breadcrumb alone. SignupEntry uses a similarly shaped breadcrumb and
         * also sets description.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LoginEntry> = object : Parcelable.Creator<LoginEntry> {
            override fun createFromParcel(parcel: Parcel): LoginEntry {
                parcel.readInt()
                return LoginEntry
            }

            override fun newArray(size: Int): Array<LoginEntry?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
    /************************************************
     * End:로그인 진입
     ******************************************/

    /**************************************************
     * Start:리뷰
     */
    object MyReviews : PageInfo("리뷰", "내가 쓴 리뷰", "MY > MY리뷰 > 내가 쓴 리뷰", null, null, null, null), Parcelable {
        /**
         * MyReviews sets title, subtitle and a three-level 'MY > ' breadcrumb. ReviewWrite shares
         * the first two levels of that breadcrumb.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MyReviews> = object : Parcelable.Creator<MyReviews> {
            override fun createFromParcel(parcel: Parcel): MyReviews {
                parcel.readInt()
                return MyReviews
            }

            override fun newArray(size: Int): Array<MyReviews?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Same title and breadcrumb prefix as MyReviews; the subtitle and the last breadcrumb segment
     * are what differ.
     */
    object ReviewWrite : PageInfo("리뷰", "리뷰 쓰기", "MY > MY리뷰 > 리뷰 쓰기", null, null, null, null), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewWrite> = object : Parcelable.Creator<ReviewWrite> {
            override fun createFromParcel(parcel: Parcel): ReviewWrite {
                parcel.readInt()
                return ReviewWrite
            }

            override fun newArray(size: Int): Array<ReviewWrite?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Title only. PhotoReview, TextReview, ReviewList, MyReviews and ReviewWrite carry the same
     * title, so title alone does not identify the page.
     */
    object ReviewMain : PageInfo("리뷰", null, null, null, null, null, null), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewMain> = object : Parcelable.Creator<ReviewMain> {
            override fun createFromParcel(parcel: Parcel): ReviewMain {
                parcel.readInt()
                return ReviewMain
            }

            override fun newArray(size: Int): Array<ReviewMain?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
    /*******************************************
     * End:리뷰
     ********************************************/

    /******************************************
     * Start:알림
     */
    object Notifications : PageInfo(null, null, "마이페이지>알림", null, null, null, null), Parcelable {

        /**
         * Notifications has a null title and only a breadcrumb, which uses '>' without spaces, as
         * RecentProduct does.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Notifications> = object : Parcelable.Creator<Notifications> {
            override fun createFromParcel(parcel: Parcel): Notifications {
                parcel.readInt()
                return Notifications
            }

            override fun newArray(size: Int): Array<Notifications?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
    /**
     * End:알림
     *******************************************/

    /*******************************************
     * Start:주문하기
     */
    object OrderPlace : PageInfo("주문하기", null, "주문_주문하기_페이지뷰", null, null, null, null), Parcelable {
        /**
         * OrderPlace is the one page of the three in this order group with a title.
         * OrderPaymentRequestDone and OrderComplete set breadcrumb alone.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OrderPlace> = object : Parcelable.Creator<OrderPlace> {
            override fun createFromParcel(parcel: Parcel): OrderPlace {
                parcel.readInt()
                return OrderPlace
            }

            override fun newArray(size: Int): Array<OrderPlace?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * The breadcrumb keeps OrderPlace's first two underscore segments and adds two more; title is
     * null.
     */
    object OrderPaymentRequestDone : PageInfo(null, null, "주문_주문하기_결제요청_완료", null, null, null, null), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderPaymentRequestDone> = object : Parcelable.Creator<OrderPaymentRequestDone> {
            override fun createFromParcel(parcel: Parcel): OrderPaymentRequestDone {
                parcel.readInt()
                return OrderPaymentRequestDone
            }

            override fun newArray(size: Int): Array<OrderPaymentRequestDone?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Breadcrumb only, in the same underscore style as OrderPlace.
     */
    object OrderComplete : PageInfo(null, null, "주문_주문완료_완료", null, null, null, null), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderComplete> = object : Parcelable.Creator<OrderComplete> {
            override fun createFromParcel(parcel: Parcel): OrderComplete {
                parcel.readInt()
                return OrderComplete
            }

            override fun newArray(size: Int): Array<OrderComplete?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
    /*******************************************
     * End:주문하기
     ******************************************/

    /**********************************************
     * Start:주문상세 조회
     */
    object OrderDetail : PageInfo("주문상세조회", null, "MY > 주문/배송조회 > 주문상세조회", null, null, null, null), Parcelable {
        /**
         * OrderDetail sets title and a three-level 'MY > ' breadcrumb whose middle segment uses
         * '/' where OrderDeliveryTracking's title uses '•'.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OrderDetail> = object : Parcelable.Creator<OrderDetail> {
            override fun createFromParcel(parcel: Parcel): OrderDetail {
                parcel.readInt()
                return OrderDetail
            }

            override fun newArray(size: Int): Array<OrderDetail?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
    /**
     * End:주문상세 조회
     *****************************************/

    /**
     * Start:주문취소
     *******************************************/
    object OrderCancel : PageInfo("주문취소", null, null, null, null, null, null), Parcelable {
        /**
         * OrderCancel has the same title as OrderCancelPage but a null breadcrumb. getBreadcrumb
         * therefore returns null here, while OrderCancelPage returns its cancel text.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OrderCancel> = object : Parcelable.Creator<OrderCancel> {
            override fun createFromParcel(parcel: Parcel): OrderCancel {
                parcel.readInt()
                return OrderCancel
            }

            override fun newArray(size: Int): Array<OrderCancel?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Title and breadcrumb hold the same string. Apart from breadcrumb, this page matches
     * OrderCancel field for field.
     */
    object OrderCancelPage : PageInfo("주문취소", null, "주문취소", null, null, null, null), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderCancelPage> = object : Parcelable.Creator<OrderCancelPage> {
            override fun createFromParcel(parcel: Parcel): OrderCancelPage {
                parcel.readInt()
                return OrderCancelPage
            }

            override fun newArray(size: Int): Array<OrderCancelPage?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Breadcrumb-only page; OrderFullCancel differs from it only in that breadcrumb text.
     */
    object OrderPartialCancel : PageInfo(null, null, "주문 - 주문 부분취소", null, null, null, null), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderPartialCancel> = object : Parcelable.Creator<OrderPartialCancel> {
            override fun createFromParcel(parcel: Parcel): OrderPartialCancel {
                parcel.readInt()
                return OrderPartialCancel
            }

            override fun newArray(size: Int): Array<OrderPartialCancel?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Breadcrumb-only counterpart of OrderPartialCancel; title and description are null.
     */
    object OrderFullCancel : PageInfo(null, null, "주문 - 주문 전체취소", null, null, null, null), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderFullCancel> = object : Parcelable.Creator<OrderFullCancel> {
            override fun createFromParcel(parcel: Parcel): OrderFullCancel {
                parcel.readInt()
                return OrderFullCancel
            }

            override fun newArray(size: Int): Array<OrderFullCancel?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
    /**
     * End:주문취소
     *******************************************/

    object RefundInfo : PageInfo("환불안내", null, "주문_주문취소_환불안내_페이지뷰", null, null, null, null), Parcelable {

        /**
         * RefundInfo sets title and a four-segment underscore breadcrumb; description is null.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RefundInfo> = object : Parcelable.Creator<RefundInfo> {
            override fun createFromParcel(parcel: Parcel): RefundInfo {
                parcel.readInt()
                return RefundInfo
            }

            override fun newArray(size: Int): Array<RefundInfo?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /*******************************************
     * Start:비밀번호 변경
     */
    object PasswordChange : PageInfo("비밀번호 변경", null, null, null, null, null, null), Parcelable {
        /**
         * PasswordChange sets title only, so both final accessors return null for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PasswordChange> = object : Parcelable.Creator<PasswordChange> {
            override fun createFromParcel(parcel: Parcel): PasswordChange {
                parcel.readInt()
                return PasswordChange
            }

            override fun newArray(size: Int): Array<PasswordChange?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
    /*******************************************
     * End:비밀번호 변경
     *******************************************/

    /*******************************************
     * Start:결제하기
     */
    object Payment : PageInfo("결제하기", null, null, null, null, null, null), Parcelable {
        /**
         * Payment sets title only; breadcrumb and description are null.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Payment> = object : Parcelable.Creator<Payment> {
            override fun createFromParcel(parcel: Parcel): Payment {
                parcel.readInt()
                return Payment
            }

            override fun newArray(size: Int): Array<Payment?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
    /**
     * End:결제하기
     *******************************************/

    /*******************************************
     * Start:포인트
     */
    object Points : PageInfo("포인트", null, "MY > 포인트", "포인트 상세페이지를 보다", null, null, null), Parcelable {
        /**
         * Points sets title, a 'MY > ' breadcrumb and a description, the same shape as CouponBox.
         * Subtitle, hint, tag and extra are null.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Points> = object : Parcelable.Creator<Points> {
            override fun createFromParcel(parcel: Parcel): Points {
                parcel.readInt()
                return Points
            }

            override fun newArray(size: Int): Array<Points?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
    /**
     * End:포인트
     *******************************************/

    /**
     * Start:상품상세
     */
    object ProductDetail : PageInfo(null, null, "상품상세_상품정보_페이지뷰", null, "상품 상세", "상품 상세", "상품 정보"), Parcelable {
        /**
         * ProductDetail leaves title null but sets breadcrumb, hint, tag and extra. Its extra is
         * one of the four non-null values, and ProductInfoDetail uses the same hint, tag and extra
         * strings.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ProductDetail> = object : Parcelable.Creator<ProductDetail> {
            override fun createFromParcel(parcel: Parcel): ProductDetail {
                parcel.readInt()
                return ProductDetail
            }

            override fun newArray(size: Int): Array<ProductDetail?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * ProductInfo sets title alone. ProductInfoDetail, ProductReview, ProductQna and
     * ProductOrderInfo share this title and add subtitles and breadcrumbs.
     */
    object ProductInfo : PageInfo("상품정보", null, null, null, null, null, null), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductInfo> = object : Parcelable.Creator<ProductInfo> {
            override fun createFromParcel(parcel: Parcel): ProductInfo {
                parcel.readInt()
                return ProductInfo
            }

            override fun newArray(size: Int): Array<ProductInfo?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * One of three pages with all seven fields non-null, alongside RankingTab and RankingBrandTab.
     * Its title and subtitle hold the same string.
     */
    object ProductInfoDetail : PageInfo("상품정보", "상품정보", "상품정보 상세", "상품 상세페이지를 보다", "상품 상세", "상품 상세", "상품 정보"), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductInfoDetail> = object : Parcelable.Creator<ProductInfoDetail> {
            override fun createFromParcel(parcel: Parcel): ProductInfoDetail {
                parcel.readInt()
                return ProductInfoDetail
            }

            override fun newArray(size: Int): Array<ProductInfoDetail?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * ProductReview adds a description. ProductQna and ProductOrderInfo, the next two tabs, leave
     * it null.
     */
    object ProductReview : PageInfo("상품정보", "리뷰", "상품정보 - 리뷰 탭", "상품상세 리뷰탭을 방문하다", null, null, null), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductReview> = object : Parcelable.Creator<ProductReview> {
            override fun createFromParcel(parcel: Parcel): ProductReview {
                parcel.readInt()
                return ProductReview
            }

            override fun newArray(size: Int): Array<ProductReview?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Tab page with title, subtitle and breadcrumb set; description, hint, tag and extra are null.
     */
    object ProductQna : PageInfo("상품정보", "문의", "상품정보 - Q&A 탭", null, null, null, null), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductQna> = object : Parcelable.Creator<ProductQna> {
            override fun createFromParcel(parcel: Parcel): ProductQna {
                parcel.readInt()
                return ProductQna
            }

            override fun newArray(size: Int): Array<ProductQna?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Same pattern as ProductQna, differing from it only in subtitle and breadcrumb.
     */
    object ProductOrderInfo : PageInfo("상품정보", "주문정보", "상품정보 - 주문 정보 탭", null, null, null, null), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductOrderInfo> = object : Parcelable.Creator<ProductOrderInfo> {
            override fun createFromParcel(parcel: Parcel): ProductOrderInfo {
                parcel.readInt()
                return ProductOrderInfo
            }

            override fun newArray(size: Int): Array<ProductOrderInfo?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Unlike the product tab pages above, ProductBuyNow has no title; breadcrumb is its only
     * field.
     */
    object ProductBuyNow : PageInfo(null, null, "상품정보 - 바로 구매하기", null, null, null, null), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductBuyNow> = object : Parcelable.Creator<ProductBuyNow> {
            override fun createFromParcel(parcel: Parcel): ProductBuyNow {
                parcel.readInt()
                return ProductBuyNow
            }

            override fun newArray(size: Int): Array<ProductBuyNow?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
    /**************************************************
     * End:상품상세
     **********************************************/

    /*******************************************
     * Start:내 정보 수정
     */
    object MemberInfoEdit : PageInfo("내 정보 수정", null, "회원정보 수정", "회원정보 수정 페이지 방문하다", null, null, null), Parcelable {
        /**
         * MemberInfoEdit sets title, breadcrumb and description, with breadcrumb text different
         * from the title.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MemberInfoEdit> = object : Parcelable.Creator<MemberInfoEdit> {
            override fun createFromParcel(parcel: Parcel): MemberInfoEdit {
                parcel.readInt()
                return MemberInfoEdit
            }

            override fun newArray(size: Int): Array<MemberInfoEdit?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
    /**
     * End:내 정보 수정
     *******************************************/

    /*******************************************
     * Start:나의 문의
     */
    object MyInquiry : PageInfo("나의 문의", null, "나의문의", null, null, null, null), Parcelable {
        /**
         * MyInquiry's breadcrumb is its title with the space removed.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MyInquiry> = object : Parcelable.Creator<MyInquiry> {
            override fun createFromParcel(parcel: Parcel): MyInquiry {
                parcel.readInt()
                return MyInquiry
            }

            override fun newArray(size: Int): Array<MyInquiry?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
    /**
     * End:나의 문의
     *******************************************/

    /************************************************
     * Start:회원가입
     */
    object SignupDone : PageInfo("회원가입 완료", null, "회원가입_회원가입완료_페이지뷰", null, null, null, null), Parcelable {
        /**
         * SignupDone sets title and an underscore breadcrumb. SignupEntry, below it, has no title.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SignupDone> = object : Parcelable.Creator<SignupDone> {
            override fun createFromParcel(parcel: Parcel): SignupDone {
                parcel.readInt()
                return SignupDone
            }

            override fun newArray(size: Int): Array<SignupDone?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * SignupEntry sets breadcrumb and description but no title.
     */
    object SignupEntry : PageInfo(null, null, "회원가입 진입", "로그인 스플래시를 보다", null, null, null), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<SignupEntry> = object : Parcelable.Creator<SignupEntry> {
            override fun createFromParcel(parcel: Parcel): SignupEntry {
                parcel.readInt()
                return SignupEntry
            }

            override fun newArray(size: Int): Array<SignupEntry?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
    /**
     * End:회원가입
     *************************************************/

    object DeliveryRequest : PageInfo("배송 요청사항", null, null, null, null, null, null), Parcelable {
        /**
         * DeliveryRequest sets title only, so getBreadcrumb and getDescription both return null.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryRequest> = object : Parcelable.Creator<DeliveryRequest> {
            override fun createFromParcel(parcel: Parcel): DeliveryRequest {
                parcel.readInt()
                return DeliveryRequest
            }

            override fun newArray(size: Int): Array<DeliveryRequest?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * PhotoReview and TextReview share title and breadcrumb prefix and differ in subtitle and the
     * last breadcrumb segment.
     */
    object PhotoReview : PageInfo("리뷰", "포토리뷰", "상품정보 - 리뷰 - 포토리뷰", null, null, null, null), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<PhotoReview> = object : Parcelable.Creator<PhotoReview> {
            override fun createFromParcel(parcel: Parcel): PhotoReview {
                parcel.readInt()
                return PhotoReview
            }

            override fun newArray(size: Int): Array<PhotoReview?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Counterpart of PhotoReview. Its title is also used by ReviewMain, MyReviews and ReviewWrite.
     */
    object TextReview : PageInfo("리뷰", "텍스트리뷰", "상품정보 - 리뷰 - 텍스트리뷰", null, null, null, null), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<TextReview> = object : Parcelable.Creator<TextReview> {
            override fun createFromParcel(parcel: Parcel): TextReview {
                parcel.readInt()
                return TextReview
            }

            override fun newArray(size: Int): Array<TextReview?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * ReviewList sets title and a single-segment breadcrumb with no separators.
     */
    object ReviewList : PageInfo("리뷰", null, "리뷰리스트", null, null, null, null), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewList> = object : Parcelable.Creator<ReviewList> {
            override fun createFromParcel(parcel: Parcel): ReviewList {
                parcel.readInt()
                return ReviewList
            }

            override fun newArray(size: Int): Array<ReviewList?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }


    /**
     * ReportBlock sets title only; the other six fields are null.
     */
    object ReportBlock : PageInfo("게시물과 사용자 신고 및 차단", null, null, null, null, null, null), Parcelable {

        @JvmField
        val CREATOR: Parcelable.Creator<ReportBlock> = object : Parcelable.Creator<ReportBlock> {
            override fun createFromParcel(parcel: Parcel): ReportBlock {
                parcel.readInt()
                return ReportBlock
            }

            override fun newArray(size: Int): Array<ReportBlock?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Search leaves Parcelable out of its supertype list but inherits it from PageInfo, so it is
     * parcelled exactly like the objects that restate it. Repeating Parcelable on the other
     * objects adds nothing.
     */
    object Search : PageInfo("검색", null, null, null, null, null, null) {
        @JvmField
        val CREATOR: Parcelable.Creator<Search> = object : Parcelable.Creator<Search> {
            override fun createFromParcel(parcel: Parcel): Search {
                parcel.readInt()
                return Search
            }

            override fun newArray(size: Int): Array<Search?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * PhotoPick sets title only.
     */
    object PhotoPick : PageInfo("사진선택", null, null, null, null, null, null), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<PhotoPick> = object : Parcelable.Creator<PhotoPick> {
            override fun createFromParcel(parcel: Parcel): PhotoPick {
                parcel.readInt()
                return PhotoPick
            }

            override fun newArray(size: Int): Array<PhotoPick?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * SearchResults fills title, subtitle, breadcrumb, hint and tag, leaving description and extra
     * null. Search, by contrast, sets only title.
     */
    object SearchResults : PageInfo("상품", "전체", "검색결과_페이지뷰", null, "검색", "검색 결과", null), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchResults> = object : Parcelable.Creator<SearchResults> {
            override fun createFromParcel(parcel: Parcel): SearchResults {
                parcel.readInt()
                return SearchResults
            }

            override fun newArray(size: Int): Array<SearchResults?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * StoreSearchResult sets title and a ' > ' breadcrumb; description is null.
     */
    object StoreSearchResult : PageInfo("매장", null, "검색결과 > 매장 바로가기", null, null, null, null), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreSearchResult> = object : Parcelable.Creator<StoreSearchResult> {
            override fun createFromParcel(parcel: Parcel): StoreSearchResult {
                parcel.readInt()
                return StoreSearchResult
            }

            override fun newArray(size: Int): Array<StoreSearchResult?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }


    /**
     * CouponClaim sets title only. Coupon, further down, also sets only title but with a different
     * string.
     */
    object CouponClaim : PageInfo("쿠폰 받기", null, null, null, null, null, null), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<CouponClaim> = object : Parcelable.Creator<CouponClaim> {
            override fun createFromParcel(parcel: Parcel): CouponClaim {
                parcel.readInt()
                return CouponClaim
            }

            override fun newArray(size: Int): Array<CouponClaim?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Store is the one object whose sole non-null field is subtitle. Title is null, so code
     * reading title gets null here.
     */
    object Store : PageInfo(null, "스토어", null, null, null, null, null), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<Store> = object : Parcelable.Creator<Store> {
            override fun createFromParcel(parcel: Parcel): Store {
                parcel.readInt()
                return Store
            }

            override fun newArray(size: Int): Array<Store?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * All-null page created through the explicit-null constructor call.
     */
    object BlankPage07 : PageInfo(null, null, null, null, null, null, null), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<BlankPage07> = object : Parcelable.Creator<BlankPage07> {
            override fun createFromParcel(parcel: Parcel): BlankPage07 {
                parcel.readInt()
                return BlankPage07
            }

            override fun newArray(size: Int): Array<BlankPage07?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**************************************************
     * Start:스토어
     */
    object StoreDetail : PageInfo(null, "상품", "스토어상세_페이지뷰", "스토어 상세페이지를 보다", "스토어 홈", "스토어", null), Parcelable {
        /**
         * StoreDetail sets subtitle, breadcrumb, description, hint and tag but no title.
         * StoreHomeSearch shares its subtitle, description and tag.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<StoreDetail> = object : Parcelable.Creator<StoreDetail> {
            override fun createFromParcel(parcel: Parcel): StoreDetail {
                parcel.readInt()
                return StoreDetail
            }

            override fun newArray(size: Int): Array<StoreDetail?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * StoreRecommend sets title only.
     */
    object StoreRecommend : PageInfo("매장 추천", null, null, null, null, null, null), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreRecommend> = object : Parcelable.Creator<StoreRecommend> {
            override fun createFromParcel(parcel: Parcel): StoreRecommend {
                parcel.readInt()
                return StoreRecommend
            }

            override fun newArray(size: Int): Array<StoreRecommend?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * StoreSearch and StoreHomeSearch have the same breadcrumb, so getBreadcrumb alone cannot tell
     * them apart. Their subtitle, description and hint differ.
     */
    object StoreSearch : PageInfo(null, "스토어", "스토어 상세", "스토어에서 검색하다", null, null, null), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreSearch> = object : Parcelable.Creator<StoreSearch> {
            override fun createFromParcel(parcel: Parcel): StoreSearch {
                parcel.readInt()
                return StoreSearch
            }

            override fun newArray(size: Int): Array<StoreSearch?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Matches StoreDetail in subtitle, description and tag, and matches StoreSearch in breadcrumb.
     * Besides breadcrumb, hint is what separates it from StoreDetail.
     */
    object StoreHomeSearch : PageInfo(null, "상품", "스토어 상세", "스토어 상세페이지를 보다", "스토어 홈 - 검색", "스토어", null), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreHomeSearch> = object : Parcelable.Creator<StoreHomeSearch> {
            override fun createFromParcel(parcel: Parcel): StoreHomeSearch {
                parcel.readInt()
                return StoreHomeSearch
            }

            override fun newArray(size: Int): Array<StoreHomeSearch?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
    /**
     * End:스토어
     * ************************************************/

    object ProductTag : PageInfo(null, null, "상품정보 > 태그", null, null, null, null), Parcelable {
        /**
         * ProductTag sets breadcrumb only, with a ' > ' separator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ProductTag> = object : Parcelable.Creator<ProductTag> {
            override fun createFromParcel(parcel: Parcel): ProductTag {
                parcel.readInt()
                return ProductTag
            }

            override fun newArray(size: Int): Array<ProductTag?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Coupon sets title only. CouponBox and CouponUsable use a different title for their coupon
     * pages.
     */
    object Coupon : PageInfo("쿠폰", null, null, null, null, null, null), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<Coupon> = object : Parcelable.Creator<Coupon> {
            override fun createFromParcel(parcel: Parcel): Coupon {
                parcel.readInt()
                return Coupon
            }

            override fun newArray(size: Int): Array<Coupon?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * All-null page. Like the other blank pages, both accessors return null, and the Parcel
     * carries only the marker int.
     */
    object BlankPage08 : PageInfo(null, null, null, null, null, null, null), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<BlankPage08> = object : Parcelable.Creator<BlankPage08> {
            override fun createFromParcel(parcel: Parcel): BlankPage08 {
                parcel.readInt()
                return BlankPage08
            }

            override fun newArray(size: Int): Array<BlankPage08?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

}

/*
 * Defines sixteen private base colours and maps a long list of public role names onto them, so
 * every role and every getBds getter returns one of those sixteen values, and roles on the same
 * base compare equal. Code outside reads only roles: screens directly, px.PointFieldColors through
 * top-level aliases and px.values.BrandColors as packed longs. Changing a base recolours every
 * role that points at it, while repointing one role at another base changes only that role. Many
 * roles repeat one meaning under different spellings, and pairs that differ only in the case of
 * their first letter are kept apart on the JVM by explicit getter names.
 */
package px

import androidx.compose.ui.graphics.Color

/**
 * The app's colour palette for Compose screens. Screens name the same colours by their role
 * (textPrimary, divider, accent ...); each role points at one of the base colours below.
 */
object BrandColors {
    // Base colours
    private val BaseBlack = Color(0xFF000000)
    /**
     * Compose's Color(Long) reads each literal as 0xAARRGGBB, and the leading FF makes every base
     * fully opaque, so no role here carries transparency.
     */
    private val BaseWhite = Color(0xFFFFFFFF)
    /**
     * Only gray10 and unselectedBackground use this base.
     */
    private val BaseGray50 = Color(0xFFFAFAFA)
    private val BaseGray100 = Color(0xFFF5F5F5)
    private val BaseGray200 = Color(0xFFEEEEEE)
    private val BaseGray300 = Color(0xFFE0E0E0)
    private val BaseGray400 = Color(0xFFBDBDBD)
    private val BaseGray500 = Color(0xFF9E9E9E)
    private val BaseGray600 = Color(0xFF757575)
    /**
     * Only grayContrast uses this base.
     */
    private val BaseGray700 = Color(0xFF616161)
    /**
     * Only Secondary, secondary and getBdsGray800() use this base.
     */
    private val BaseGray800 = Color(0xFF424242)
    private val BaseGray900 = Color(0xFF212121)
    private val BaseAccent = Color(0xFFFF3D6E)
    private val BaseBlue = Color(0xFF2F80ED)
    private val BaseRed = Color(0xFFEB5757)
    /**
     * Only Orange and Warning use this base.
     */
    private val BaseOrange = Color(0xFFFF7A00)

    // Roles (names that differ only in their first letter get their own JVM getter name)
    val ratingLabelFull = BaseAccent
    /**
     * Without this annotation, Accent and accent would both compile to a getter named getAccent,
     * and the object would fail with a platform declaration clash. Java calls
     * BrandColors.INSTANCE.Accent() for this role and getAccent() for the lowercase one. Kotlin
     * code is unaffected and names either property as written.
     */
    @get:JvmName("Accent")
    val Accent = BaseAccent
    val accent = BaseAccent
    val accentBackground = BaseAccent
    val accentTextColor = BaseAccent
    /**
     * A capitalised role with no lowercase twin, such as ActionText, needs no annotation because
     * its default getter is unique; adding an actionText role would require one here.
     */
    val ActionText = BaseBlue
    val activePageColor = BaseGray900
    val appBlack = BaseBlack
    val appRed = BaseRed
    val appWhite = BaseWhite
    val arrivalText = BaseGray900
    val infoDivider = BaseGray100
    /**
     * The same rule applies as for Accent: Java reaches this role as Background() and the
     * lowercase background as getBackground(), although both hold BaseWhite.
     */
    @get:JvmName("Background")
    val Background = BaseWhite
    val background = BaseWhite
    val background1 = BaseGray100
    val backgroundColor = BaseWhite
    val BadgeBackground = BaseGray100
    val bannerText = BaseWhite
    val Base = BaseWhite
    @get:JvmName("Black")
    val Black = BaseBlack
    val black = BaseBlack
    val Blue = BaseBlue
    val bodyText = BaseGray900
    @get:JvmName("Border")
    val Border = BaseGray200
    /**
     * px.PointFieldColors' BorderColor reads the capitalised Border, not this one; both hold
     * BaseGray200, so only repointing one of them would make them differ.
     */
    val border = BaseGray200
    val borderColor = BaseGray200
    val borderFocused = BaseGray900
    val borderPrimary = BaseGray900
    val boxBackground = BaseGray100
    val boxDivider = BaseGray200
    val BrandLabel = BaseAccent
    val bubbleBackground = BaseGray900
    val ButtonActive = BaseAccent
    /**
     * px.PointFieldColors.ButtonBackground reads this property; the JVM name matters only to Java
     * callers, which call ButtonBackground().
     */
    @get:JvmName("ButtonBackground")
    val ButtonBackground = BaseAccent
    val buttonBackground = BaseAccent
    val buttonBorder = BaseGray300
    val buttonContent = BaseWhite
    val ButtonGray = BaseGray600
    val cancel = BaseGray500
    val cardBackground = BaseWhite
    val CloseIcon = BaseGray900
    val containerColor = BaseWhite
    val countLabel = BaseGray600
    val countText = BaseGray900
    val countValue = BaseAccent
    val contentText = BaseGray900
    val dateText = BaseGray600
    val defaultBackground = BaseWhite
    @get:JvmName("DefaultText")
    val DefaultText = BaseGray900
    /**
     * px.values.BrandColors copies this value into a packed long when that object initialises, and
     * it does the same with productNameText, salePercentText and soldOutText.
     */
    val defaultText = BaseGray900
    val defaultTextColor = BaseGray900
    val dialogContents = BaseGray900
    val dialogTitle = BaseGray900
    val disabled = BaseGray400
    val disabledButtonContent = BaseGray500
    /**
     * px.PointFieldColors.DisabledText reads this lowercase role.
     */
    val disabledText = BaseGray400
    val discount = BaseAccent
    val discountColor = BaseAccent
    @get:JvmName("Divider")
    val Divider = BaseGray200
    val divider = BaseGray200
    @get:JvmName("DividerColor")
    val DividerColor = BaseGray200
    val dividerColor = BaseGray200
    @get:JvmName("DividerLine")
    val DividerLine = BaseGray200
    val dividerLine = BaseGray200
    val enabledButtonBackground = BaseAccent
    @get:JvmName("Error")
    val Error = BaseRed
    val error = BaseRed
    val faqTitle = BaseGray900
    val FocusedBorder = BaseGray900
    val loadingIndicator = BaseAccent
    @get:JvmName("Gray")
    val Gray = BaseGray500
    val gray = BaseGray500
    /**
     * The number in the role name does not follow the base scale: gray10 is BaseGray50, and gray60
     * below is BaseGray600. searchfield.SearchKeywordTextField fills its field background with
     * this role.
     */
    val gray10 = BaseGray50
    val Gray100 = BaseGray100
    val gray200 = BaseGray200
    val Gray400 = BaseGray400
    val gray500 = BaseGray500
    val gray60 = BaseGray600
    val Gray600 = BaseGray600
    val gray_muted = BaseGray400
    val grayContrast = BaseGray700
    val GuideBackground = BaseGray100
    val GuideText = BaseGray600
    val GuideTitle = BaseGray600
    val headingText = BaseGray900
    val Highlight = BaseAccent
    val HintText = BaseGray400
    val reviewSummaryText = BaseGray900
    val icon1 = BaseGray900
    val iconLabelColor = BaseGray600
    val ImageOverlay = BaseGray900
    @get:JvmName("ImageTint")
    val ImageTint = BaseGray600
    val imageTint = BaseGray600
    val inactivePageColor = BaseGray400
    val indexText = BaseGray900
    val InfoTextColor = BaseGray900
    /**
     * px.PointFieldColors.FieldBackground reads this role.
     */
    val InputBackground = BaseGray100
    val Keyword = BaseAccent
    val KeywordChip = BaseGray100
    val Label = BaseGray600
    val labelColor = BaseGray600
    @get:JvmName("LabelText")
    val LabelText = BaseGray600
    val labelText = BaseGray600
    val lightBackground = BaseGray100
    val LightGray = BaseGray300
    @get:JvmName("Line")
    val Line = BaseGray200
    val line = BaseGray200
    val line1 = BaseGray200
    val line5 = BaseGray500
    val LineDefault = BaseGray200
    @get:JvmName("LineDivider")
    val LineDivider = BaseGray200
    val lineDivider = BaseGray200
    val LineError = BaseRed
    val LineFocused = BaseGray900
    val lineGray = BaseGray300
    val link = BaseBlue
    val linkText = BaseBlue
    val listText = BaseGray900
    val LOGIN_BUTTON_TEXT = BaseWhite
    @get:JvmName("Main")
    val Main = BaseAccent
    val main = BaseAccent
    val menuText = BaseGray900
    val MoreTextColor = BaseGray900
    val nicknameText = BaseGray900
    val NoItemText = BaseGray600
    val noticeBackground = BaseGray100
    val noticeText = BaseGray900
    val sectionBackground = BaseGray100
    val onAccent = BaseWhite
    val onPrimary = BaseWhite
    val Orange = BaseOrange
    val orderStateText = BaseGray900
    val orderTypeBackground = BaseGray100
    val orderTypeText = BaseGray900
    val outlineColor = BaseGray200
    val OverlayText = BaseWhite
    /**
     * This pairs with ratingLabelFull at the top of the roles, which is BaseAccent.
     */
    val ratingLabelEmpty = BaseGray300
    val photoBoxBackground = BaseGray100
    val placeholder = BaseGray400
    val placeholderColor = BaseGray400
    val placeholderText = BaseGray400
    val pointCount = BaseAccent
    val pointLabel = BaseGray600
    val priceLimitText = BaseGray600
    val priceRangeText = BaseGray900
    val priceText = BaseGray900
    @get:JvmName("Primary")
    val Primary = BaseAccent
    val primary = BaseAccent
    val PrimaryButtonBackground = BaseAccent
    @get:JvmName("PrimaryText")
    val PrimaryText = BaseGray900
    val primaryText = BaseGray900
    val productNameText = BaseGray900
    val progress = BaseAccent
    val rankBadge = BaseGray900
    val rankBadgeBackground = BaseGray900
    val rankBadgeText = BaseWhite
    val rankText = BaseGray900
    val ratingInactive = BaseGray300
    val Red = BaseRed
    val ReminderDot = BaseRed
    val ReportText = BaseGray900
    val salePercentText = BaseAccent
    @get:JvmName("ScreenBackground")
    val ScreenBackground = BaseWhite
    val screenBackground = BaseWhite
    val SearchBarBackground = BaseGray100
    val searchBarColor = BaseGray100
    val SearchFieldBackground = BaseGray100
    val searchPlaceholderColor = BaseGray400
    @get:JvmName("Secondary")
    val Secondary = BaseGray800
    val secondary = BaseGray800
    val SecondaryButtonBackground = BaseGray100
    @get:JvmName("SecondaryText")
    val SecondaryText = BaseGray600
    val secondaryText = BaseGray600
    @get:JvmName("SectionDivider")
    val SectionDivider = BaseGray200
    val sectionDivider = BaseGray200
    val sectionTitle = BaseGray900
    val selectedBorder = BaseGray900
    val selectedTab = BaseGray900
    val selectedText = BaseGray900
    val selectionBackground = BaseGray300
    val selectionHandle = BaseAccent
    val Separator = BaseGray200
    val SheetBackground = BaseWhite
    val sliderActive = BaseAccent
    val soldOutText = BaseGray500
    val statsBackground = BaseGray100
    val StoreImageTint = BaseGray400
    val strikeColor = BaseGray500
    val subBackground = BaseGray100
    @get:JvmName("SubText")
    val SubText = BaseGray600
    val subText = BaseGray600
    val subtitleColor = BaseGray600
    val subtitleText = BaseGray600
    val surface = BaseWhite
    val infoTitleText = BaseGray600
    val tabBackground = BaseWhite
    @get:JvmName("TabIndicator")
    val TabIndicator = BaseGray900
    val tabIndicator = BaseGray900
    val TabSelected = BaseAccent
    val tabSelectedBorder = BaseGray900
    val TabText = BaseGray900
    val TabUnselected = BaseGray400
    val tagBackground = BaseGray100
    val text = BaseGray900
    val text1 = BaseGray900
    val text2 = BaseGray600
    val text3 = BaseGray400
    val textAccent = BaseAccent
    val textBody = BaseGray900
    val textColor = BaseGray900
    @get:JvmName("TextDefault")
    val TextDefault = BaseGray900
    val textDefault = BaseGray900
    val TextDisabled = BaseGray400
    val TextError = BaseRed
    @get:JvmName("TextHint")
    val TextHint = BaseGray400
    val textHint = BaseGray400
    val textLabel = BaseGray600
    @get:JvmName("TextLink")
    val TextLink = BaseBlue
    val textLink = BaseBlue
    val textMedium = BaseGray600
    val textPlaceholder = BaseGray400
    /**
     * px.PointFieldColors.TextPrimary reads this capitalised role; Java sees it as TextPrimary()
     * beside getTextPrimary() for the lowercase one.
     */
    @get:JvmName("TextPrimary")
    val TextPrimary = BaseGray900
    val textPrimary = BaseGray900
    /**
     * px.PointFieldColors.TextSecondary reads this capitalised role.
     */
    @get:JvmName("TextSecondary")
    val TextSecondary = BaseGray600
    val textSecondary = BaseGray600
    val textStrong = BaseGray900
    val textSub = BaseGray900
    val textSubtle = BaseGray600
    val textTertiary = BaseGray600
    val textTitle = BaseGray900
    val textUnchecked = BaseGray400
    val Title = BaseGray900
    val titleColor = BaseGray900
    @get:JvmName("TitleText")
    val TitleText = BaseGray900
    val titleText = BaseGray900
    @get:JvmName("TitleTextColor")
    val TitleTextColor = BaseGray900
    val titleTextColor = BaseGray900
    val topBarDivider = BaseGray200
    val sensationLabel = BaseGray500
    val UnfocusedBorder = BaseGray900
    val unselectedText = BaseGray400
    val valueText = BaseGray900
    val vatText = BaseGray500
    val Warning = BaseOrange
    @get:JvmName("White")
    val White = BaseWhite
    val white = BaseWhite
    val memoButtonText = BaseWhite

    // Design-system colours read through getters
    fun getBdsBlack() = BaseBlack
    /**
     * The getBds functions are plain methods rather than properties, so they need no JVM names:
     * Kotlin calls BrandColors.getBdsGray200() and Java calls
     * BrandColors.INSTANCE.getBdsGray200(). Each returns the same base as the roles, so
     * getBdsGray200() equals divider and border.
     */
    fun getBdsGray200() = BaseGray200
    fun getBdsGray400() = BaseGray400
    fun getBdsGray500() = BaseGray500
    fun getBdsGray800() = BaseGray800
    fun getBdsWhite() = BaseWhite

    // More role names the Compose rows read
    @get:JvmName("BoxBackground")
    val BoxBackground = BaseGray100
    /**
     * textAccent is declared far above, yet the two still share one default getter name, so this
     * role needs its JVM name. BoxBackground above is annotated for boxBackground, and
     * TextTertiary below for textTertiary, in the same way.
     */
    @get:JvmName("TextAccent")
    val TextAccent = BaseAccent
    /**
     * TextInverse has no lowercase twin, so its default getter getTextInverse stays unique.
     */
    val TextInverse = BaseWhite
    @get:JvmName("TextTertiary")
    val TextTertiary = BaseGray600
    val PrimaryBlue = BaseBlue
    val PrimaryGrey = BaseGray400
    /**
     * selectedBackground (BaseGray200) and unselectedBackground (BaseGray50) use different bases;
     * pointing both at one base would make the two states look alike.
     */
    val selectedBackground = BaseGray200
    val unselectedBackground = BaseGray50
}

package app.event

sealed class BannerEvent {
    /** A slider's banner tapped: its id, link and place in the slider. */
    data class Click(val id: String, val link: String, val position: Int) : BannerEvent()

    // Holds no data; all of its fields read as null.
    class GoToBannerLinkEvent: BannerEvent() {
        /**
         * Any two instances compare equal, since none carries state.
         */
        override fun equals(other: Any?): Boolean = this === other || other is GoToBannerLinkEvent
        override fun hashCode(): Int = javaClass.hashCode()
        /**
         * The printed fields are fixed text; no properties back them.
         */
        override fun toString(): String =
            "GoToBannerLinkEvent(linkType=null, link=null, type=null, index=null, eventId=null)"
    }

    // Holds no data; all of its fields read as null.
    class SendImpressionBannerEvent: BannerEvent() {
        /**
         * Any two instances compare equal, since none carries state.
         */
        override fun equals(other: Any?): Boolean = this === other || other is SendImpressionBannerEvent
        override fun hashCode(): Int = javaClass.hashCode()
        override fun toString(): String =
            "SendImpressionBannerEvent(bannerData=null, type=null, index=null, actionType=null, zoningName=null)"
    }

    // Holds no data; all of its fields read as null.
    class SendImpressionEventBannerEvent: BannerEvent() {
        /**
         * Any two instances compare equal, since none carries state.
         */
        override fun equals(other: Any?): Boolean = this === other || other is SendImpressionEventBannerEvent
        override fun hashCode(): Int = javaClass.hashCode()
        override fun toString(): String =
            "SendImpressionEventBannerEvent(bannerImageUrl=null, eventId=null, index=null, actionType=null)"
    }
}

/*
 * The fields the banner handler reads. These events carry no data in this version (their
 * toString says so), so each one is empty.
 */
val BannerEvent.GoToBannerLinkEvent.recyclerView: Any? get() = null
val BannerEvent.GoToBannerLinkEvent.position: Int? get() = null
val BannerEvent.GoToBannerLinkEvent.clickText: String? get() = null
val BannerEvent.GoToBannerLinkEvent.linkUrl: String? get() = null
val BannerEvent.SendImpressionBannerEvent.supposedPosition: Int? get() = null
val BannerEvent.SendImpressionBannerEvent.title: String? get() = null
val BannerEvent.SendImpressionBannerEvent.categoryId: String? get() = null
val BannerEvent.SendImpressionBannerEvent.latitude: Double? get() = null
val BannerEvent.SendImpressionBannerEvent.longitude: Double? get() = null
val BannerEvent.SendImpressionEventBannerEvent.sectionViewPager: Any? get() = null
val BannerEvent.SendImpressionEventBannerEvent.position: Int? get() = null
val BannerEvent.SendImpressionEventBannerEvent.countryPosition: Int? get() = null
val BannerEvent.SendImpressionEventBannerEvent.eventClass: String? get() = null
val BannerEvent.SendImpressionEventBannerEvent.eventId: String? get() = null
val BannerEvent.SendImpressionEventBannerEvent.title: String? get() = null
val BannerEvent.SendImpressionEventBannerEvent.eventPage: String? get() = null

package com.zenvarel.app.page.main.feed

import core.base.DeliveryEffectMarker

/**
 * One-off effects of the main feed (the feed sends none of its own yet).
 */
sealed interface MainFeedEffect : DeliveryEffectMarker

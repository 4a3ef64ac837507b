package app.request

import android.graphics.drawable.Drawable
import app.memory.MemoryCache

/**
 * The result of executing an [ImageRequest].
 *
 * @param drawable The [Drawable] that is returned.
 * @param request The [ImageRequest] that was executed.
 */
data class DrawableResult(
    override val drawable: Drawable,
    override val request: ImageRequest,
    val dataSource: Int,
    val memoryCacheKey: MemoryCache.Key?,
    val diskCacheKey: String?,
    val isSampled: Boolean,
    val isPlaceholderCached: Boolean
) : ImageResult()

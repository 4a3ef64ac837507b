package app.compose.common

import com.google.android.gms.internal.ads.gy_2
import f1.s_2
import kotlin.jvm.functions.Function1

/**
 * Equal schemes still get equal hashes, since the hash reads only fields that equals compares.
 */
data class ColorScheme(
    val color: s_2 = s_2.g,
    val useDarkIcons: Boolean = gy_2.q(s_2.g) > 0.5f,
    val enabled: Boolean = true,
    val transformColorForLightContent: Function1<s_2, s_2> = defaultLightContentTransform,
) {
    // The transform takes part in equals but not in the hash
    override fun hashCode(): Int =
        (color.hashCode() * 31 + useDarkIcons.hashCode()) * 31 + enabled.hashCode()
}

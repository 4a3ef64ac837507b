// The platform's parts that app/random's generators stand on (RandomBase reads its default
// generator here): a thread's own java.util.Random behind each call.
package platform

import app.random.RandomBase
import app.random.StorageRandom

open class PlatformSupport {
    open fun defaultRandom(): RandomBase = StorageRandom()

    companion object {
        @JvmField
        val instance = PlatformSupport()
    }
}

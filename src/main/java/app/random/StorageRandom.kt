/*
 * Gives each thread its own java.util.Random, created the first time that thread calls
 * currentRandom.
 */
package app.random

import java.util.Random

class StorageRandom: AbstractStorageRandom() {
    private class ImplStorage : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    private val implStorage = ImplStorage()

    override fun currentRandom(): Random = implStorage.get()
}

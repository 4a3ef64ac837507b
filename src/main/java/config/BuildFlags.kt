package config

/** Build-time switches of this build (a release build). */
object BuildFlags {
    const val isDebug: Boolean = false
}

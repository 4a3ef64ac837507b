package config

import android.app.Application
import android.content.pm.ApplicationInfo

/** Whether this is a debuggable build, read from the installed application's flags. */
class AppBuildType(application: Application) {

    enum class Type { DEBUG, RELEASE }

    val type: Type =
        if (application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) Type.DEBUG else Type.RELEASE
}

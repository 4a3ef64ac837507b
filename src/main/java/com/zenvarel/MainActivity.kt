/*
 * Hosts the React Native UI, keeping a handle to the process-wide WebView cookie store so cookies
 * are written to disk whenever the activity pauses or is destroyed. On configuration changes it
 * first forwards the new configuration to React Native, then recolors the navigation bar for light
 * or dark mode.
 */
package com.zenvarel

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager

import com.facebook.react.ReactActivity

class MainActivity : ReactActivity() {
  /**
   * Null until onCreate runs, which is why onPause and onDestroy use safe calls.
   */
  private var cookieManager: CookieManager? = null

  /**
   * Returns the name of the main component registered from JavaScript. This is used to schedule
   * rendering of the component.
   */
  override fun getMainComponentName(): String? {
    return "zenvarel"
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    cookieManager = CookieManager.getInstance()
  }

  override fun onPause() {
    super.onPause()
    cookieManager?.flush()
  }

    override fun onDestroy() {
      cookieManager?.flush()
      super.onDestroy()
    }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    reactInstanceManager.onConfigurationChanged(this as Context, newConfig)

    // Masking uiMode keeps only the night bits, so an undefined night mode matches neither branch
    // and leaves the bar unchanged.
    when(newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
      Configuration.UI_MODE_NIGHT_NO -> {
        window.navigationBarColor = getColor(android.R.color.background_light)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
          window.decorView.apply {
            systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
          }
        }
      }
      Configuration.UI_MODE_NIGHT_YES -> {
        window.navigationBarColor = getColor(android.R.color.background_dark)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
          window.decorView.apply {
            systemUiVisibility = systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
          }
        }
      }
    }
  }
}

/*
 * Sets up the app process. It supplies React Native with a host that gets the JavaScript bundle
 * path from CodePush and registers the autolinked packages plus two added by hand. In onCreate it
 * loads native libraries, starts AppsFlyer tracking, and initializes the Kakao SDK with keys read
 * from string resources.
 */
package com.zenvarel

import android.app.Application

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.soloader.SoLoader
import com.kakao.sdk.common.KakaoSdk
import com.microsoft.codepush.react.CodePush
import com.reactnativecommunity.picker.RNCPickerPackage

class MainApplication : Application(), ReactApplication {
  companion object {}

  private val mReactNativeHost: ReactNativeHost =
      object : ReactNativeHost(this) {
        override fun getUseDeveloperSupport(): Boolean {
          return false
        }

        override fun getPackages(): List<ReactPackage> {
          // PackageList provides the autolinked packages, and the app's module package and the
          // picker package are appended after them.
          val packages = PackageList(this).packages
          packages.add(ModulePackage())
          packages.add(RNCPickerPackage())
          return packages
        }

        override fun getJSMainModuleName(): String {
          return "index"
        }

        override fun getJSBundleFile(): String? {
          // CodePush supplies the bundle location, so a bundle it has downloaded can replace the
          // one shipped with the app.
          return CodePush.getJSBundleFile()
        }
      }

  override fun getReactNativeHost(): ReactNativeHost {
    return mReactNativeHost
  }

  override fun onCreate() {
    super.onCreate()
    // SoLoader is initialized first so that native libraries are available before the SDKs below
    // are set up.
    SoLoader.init(this, false)
    setAppsflyer()
    val KAKAO_APP_KEY = resources.getString(R.string.kakao_app_key)
    KakaoSdk.init(this, KAKAO_APP_KEY)
  }

  private fun setAppsflyer() {
    val conversionListener: AppsFlyerConversionListener = object : AppsFlyerConversionListener {
      override fun onConversionDataSuccess(conversionData: Map<String, Any>) {
      }

      override fun onConversionDataFail(errorMessage: String) {
      }

      override fun onAppOpenAttribution(attributionData: Map<String, String>) {
      }

      override fun onAttributionFailure(errorMessage: String) {
      }
    }

    val APPS_DEV_KEY = resources.getString(R.string.appsflyer_dev_key)
    AppsFlyerLib.getInstance().init(APPS_DEV_KEY, conversionListener, this)
    AppsFlyerLib.getInstance().startTracking(this)
  }
}

/*
 * Bundles the app's three native modules for Kakao sharing, intent linking and Firebase
 * installation IDs into one React Native package, which MainApplication adds to its host. It
 * contributes no view managers.
 */
package com.zenvarel

import android.view.View

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import com.zenvarel.module.FirebaseInstallations
import com.zenvarel.module.KakaoModule
import com.zenvarel.module.LinkingIntentModule

import java.util.Collections

class ModulePackage : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
    val modules = mutableListOf<NativeModule>()
    modules.add(KakaoModule(reactContext))
    modules.add(LinkingIntentModule(reactContext))
    modules.add(FirebaseInstallations(reactContext))

    return modules;
  }

  override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<View, ReactShadowNode<*>>> {
    // Returning an empty list means this package adds only modules and no native UI components.
    return Collections.emptyList()
  }
}

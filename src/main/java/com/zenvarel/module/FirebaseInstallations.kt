/*
 * Exposes a React Native method that fetches the Firebase installation ID asynchronously. It
 * settles the given promise when the Firebase task completes, resolving with the ID or rejecting
 * with a fixed error.
 */
package com.zenvarel.module

import android.util.Log

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class FirebaseInstallations(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

  override fun getName(): String {
    return "FirebaseInstallations";
  }

  @ReactMethod
  fun getInstallationId(callback: Promise) {
    var firebaseInstallations = com.google.firebase.installations.FirebaseInstallations.getInstance();

    // The listener fires once the task finishes, so a failure does not throw here and instead
    // reaches JavaScript as a rejected promise.
    firebaseInstallations.id.addOnCompleteListener(object: OnCompleteListener<String> {
      override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
          Log.d("Installations", "Installation ID: " + task.result)
          callback.resolve(task.getResult())
        } else {
          Log.e("Installations", "Unable to get Installation ID")
          callback.reject(Error("Unable to get Installation ID"))
        }
      }
    })
  }

};

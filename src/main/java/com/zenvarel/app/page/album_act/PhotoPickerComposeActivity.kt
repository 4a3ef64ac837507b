/*
 * Opens the single-photo picker navigation graph once storage read permission is held, and passes
 * the incoming selection along to it. Without that permission, onCreate shows an explanatory
 * dialog whose confirm button goes to PermissionRequestListener. onRequestPermissionsResult then
 * builds the graph if permission is granted, or finishes with RESULT_CANCELED if it is denied.
 */
package com.zenvarel.app.page.album_act

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.zenvarel.R
import app.base.BaseActivity
import android.Manifest
import app.page.MainViewModel
import app.photopicker.MediaStoreImage
import app.photopicker.PermissionRequestListener
import app.snackbar.showSnackbar
import com.zenvarel.databinding.ActivityPhotoPickerBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ArrayList

class PhotoPickerComposeActivity : BaseActivity<ActivityPhotoPickerBinding>(ActivityPhotoPickerBinding::inflate) {

  private var selectedPhotos: ArrayList<MediaStoreImage>? = null
  override val activityViewModel: MainViewModel by viewModel()

  override fun onCreate(savedInstanceState: Bundle?) {
    // Zero for both resources turns off the enter transition animation.
    overridePendingTransition(0, 0)
    // May be null, and then the graph's bundle carries a null selectPhotoList.
    selectedPhotos = intent.getParcelableArrayListExtra("selectPhotoList")
    super.onCreate(savedInstanceState)

    if (ContextCompat.checkSelfPermission(this@PhotoPickerComposeActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
      currentNavController()?.setGraph(
        R.xml.nav_single_photo_picker,
        bundleOf("selectPhotoList" to selectedPhotos),
      )
    } else {
      AlertDialog.Builder(this@PhotoPickerComposeActivity).apply {
        setMessage("원활한 서비스 이용을 위해 꼭 필요한 권한을 허용하셔야 서비스 이용이 가능합니다.\n[설정] > [권한] 에서 승인이 가능합니다.")
        setPositiveButton("확인", PermissionRequestListener(this@PhotoPickerComposeActivity))
      }.create().show()
    }
  }

  @Suppress("DEPRECATION")
  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    
    // Only results for request code 1311 are acted on, and any other code goes to super alone.
    if (requestCode == 1311) {
      // An empty grantResults gives null, which falls into the denial branch and closes the
      // picker.
      when (grantResults.firstOrNull()) {
        PackageManager.PERMISSION_GRANTED -> {
          currentNavController()?.setGraph(
            R.xml.nav_single_photo_picker,
            bundleOf("selectPhotoList" to selectedPhotos),
          )
        }
        
        else -> {
          showSnackbar("원활한 서비스 이용을 위해 꼭 필요한 권한을 허용하셔야 서비스 이용이 가능합니다.\n[설정] > [권한] 에서 승인이 가능합니다.")
          // Finishing with RESULT_CANCELED gives the caller no selection back.
          setResult(Activity.RESULT_CANCELED)
          finish()
        }
      }
    }
  }
}

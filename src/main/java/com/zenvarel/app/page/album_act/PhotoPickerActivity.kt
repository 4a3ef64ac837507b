/*
 * Hosts the photo picker screen and declares a selection holder and the two modes the picker can
 * be opened in.
 */
package com.zenvarel.app.page.album_act

import android.os.Bundle
import app.base.BaseActivity
import app.model.response.LocalPhoto
import com.zenvarel.app.util.getParcelableArrayListExtraByType
import com.zenvarel.databinding.ActivityPhotoPickerBinding
import java.util.ArrayList

class PhotoPickerActivity : BaseActivity<ActivityPhotoPickerBinding>(ActivityPhotoPickerBinding::inflate) {
  
  class SelectionHolder {
    @JvmField
    val list: ArrayList<LocalPhoto> = arrayListOf()

    // Every holder counts as equal to any other; the list takes no part in the comparison
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return other is SelectionHolder
    }

    /**
     * A constant hash keeps hashCode consistent with equals, since all holders compare equal.
     */
    override fun hashCode(): Int = 0
  }
  
  enum class PickerMode {
    REVIEW, PROFILE
  }
  
  override fun onCreate(savedInstanceState: Bundle?) {
    // A missing or wrongly typed extra becomes null through the safe cast, and totalCount falls
    // back to 1 here.
    val type = intent.getSerializableExtra("type") as? PickerMode
    val totalCount = intent.getIntExtra("totalCount", 1)
    val selectedPhotos = intent.getParcelableArrayListExtraByType("selectPhotoList", LocalPhoto::class.java)
    super.onCreate(savedInstanceState)
  }
}

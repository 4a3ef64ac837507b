/*
 * Shows one picked photo full-size and lets the user toggle it in or out of a shared selection
 * capped at totalCount. initStartView reads the photo, the cap and the current selection from the
 * host activity's intent, and initAfterBinding loads the image and wires the close and toggle
 * buttons. Each toggle edits selectedPhotos in place and redraws the numbered checkbox.
 * onBackPressed hands the edited list back to the caller as JSON and finishes.
 */
package com.zenvarel.app.page.album_act

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ImageViewTarget
import com.google.gson.Gson
import com.zenvarel.R
import com.zenvarel.app.base.BaseFragment
import com.zenvarel.app.extension.setDelayedClickListener
import app.model.response.LocalPhoto
import com.zenvarel.app.page.CouponFromProductViewModel
import com.zenvarel.app.photopicker.PaletteBitmap
import app.photopicker.PaletteDecoder
import com.zenvarel.app.snackbar.showFragmentMessage
import com.zenvarel.app.util.getParcelableArrayListExtraByType
import com.zenvarel.app.util.getParcelableExtraByType
import com.zenvarel.databinding.FragmentPhotoSelectActivityBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.util.ArrayList

class PhotoDetailFragment : BaseFragment<FragmentPhotoSelectActivityBinding, CouponFromProductViewModel>(R.layout.fragment_photo_select_activity) {

  /**
   * Set only from the intent, and every later use unwraps it with !!, so a missing extra throws.
   */
  private var photo: LocalPhoto? = null
  private var selectedPhotos: ArrayList<LocalPhoto>? = null
  /**
   * Defaults to 0 when the extra is absent, and then every add is refused.
   */
  private var totalCount: Int = 0

  override val bind = FragmentPhotoSelectActivityBinding::bind
  
  override val viewModel: CouponFromProductViewModel by viewModel()

  override fun initAfterBinding() {
    activity?.let {
      val path = photo!!.path!!
      // Remote images load directly; local files go through the app's FileProvider
      val uri: Uri = if (path.startsWith("http")) {
        Uri.parse(path)
      } else {
        // getUriForFile throws if the file lies outside the paths configured for this authority.
        FileProvider.getUriForFile(
          it,
          "com.zenvarel.fileprovider",
          File(path)
        )
      }
      // The bitmap goes through PaletteDecoder, so the target receives it wrapped as a
      // PaletteBitmap.
      val request = Glide.with(it.baseContext)
        .load(uri)
        .asBitmap()
        .transcode(PaletteDecoder(it), PaletteBitmap::class.java)
      request.i()
      request.placeholder(R.color.img_loding_placeholder).error(R.drawable.a_noti_icon_error)
      request.Y = 1
      request.into(object : ImageViewTarget<PaletteBitmap>(binding.touchIv) {
        override fun setResource(resource: PaletteBitmap?) {
          view.setImageBitmap(resource?.bitmap)
        }
      })
    }
    refreshSelectionIndicator()
    
    binding.ivClose.setDelayedClickListener { activity?.onBackPressed() }
    binding.ivCount.setDelayedClickListener {
      // The file check comes first, so even deselecting needs the file to still exist.
      if (File(photo!!.path).exists()) {
        if (selectedPhotos!!.any { photo!!.path == it.path }) {
          selectedPhotos!!.remove(photo!!)
          refreshSelectionIndicator()
        } else {
          // Adding is refused once the list has reached the cap: with totalCount 3 and three
          // photos selected, 3 <= 3 shows the limit message.
          if (totalCount <= selectedPhotos!!.size) {
            showFragmentMessage(this, "이미지는 최대 ${totalCount}개까지 등록 가능합니다.")
          } else {
            selectedPhotos!!.add(photo!!)
            refreshSelectionIndicator()
          }
        }
      } else {
        showFragmentMessage(this, "확인되지 않은 이미지입니다.")
      }
    }
  }

  /**
   * Starts from the unnumbered box, then switches to the badge for the shown photo's index in the
   * list. With [A, B] and photo B, the match at index 1 picks the "two" drawable. Index 3 and
   * above has no badge, so the normal box stays.
   */
  private fun refreshSelectionIndicator() {
    binding.ivCount.setImageResource(R.drawable.f_checkbox_photo_number_normal)
    
    for (position in 0 until selectedPhotos!!.size) {
      if (selectedPhotos!![position].path == photo!!.path) {
        when (position) {
          0 -> binding.ivCount.setImageResource(R.drawable.f_checkbox_photo_number_one)
          1 -> binding.ivCount.setImageResource(R.drawable.f_checkbox_photo_number_two)
          2 -> binding.ivCount.setImageResource(R.drawable.f_checkbox_photo_number_three)
        }
      }
    }
    
  }

  override fun initDataBinding() {}

  override fun initStartView() {
    activity?.intent?.apply {
      photo = getParcelableExtraByType("photo", LocalPhoto::class.java)
      totalCount = getIntExtra("totalCount", 0)
      selectedPhotos = getParcelableArrayListExtraByType("selectPhotoList", LocalPhoto::class.java)
    }
  }

  /**
   * The list is returned as a Gson JSON string under selectPhotoList, not as a parcelable list, so
   * the receiver has to parse it. A null list leaves that extra out.
   */
  override fun onBackPressed(): Boolean {
    activity?.let { 
      val returnIntent = Intent().apply {
        selectedPhotos?.let { putExtra("selectPhotoList", Gson().toJson(it)) }
      }
      it.setResult(Activity.RESULT_OK, returnIntent)
    }
    activity?.finish()
    return false
  }

  override fun onBackArrow(): Boolean {
    return false
  }
  
}

/*
 * Builds the upload list for a review and hands it to the view model. Each selected photo whose
 * content URI does not start with "https" is decoded at reduced size through the content resolver.
 * It is then scaled to 1024 pixels wide with the height keeping the aspect ratio, turned by its
 * EXIF orientation and written as a JPEG into a "__photo_review" folder under the cache directory.
 * Only photos that were saved give a File, so remote photos and failures are left out.
 * OnClickRegisterEvent is always sent, even with an empty list.
 */
package com.zenvarel.app.page.review_write_act

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.os.Build
import image.rotateBitmap
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import logging.Logger
import app.review.write.OnClickRegisterEvent

class RegisterReviewFunction(private val screen: ReviewWriteScreen) : () -> Unit {

    override fun invoke() {
        val viewModel = screen.viewModel
        val photos = screen.value(viewModel.state.selectedPhotoList)
        val files = ArrayList<File>()
        if (photos.isNotEmpty()) {
            for (image in photos) {
                val uriString = image.contentUri.toString()
                // Only local images are re-encoded into the cache directory
                if (!uriString.startsWith("https")) {
                    val context: Context = screen.fragment.requireActivity()
                    val options = BitmapFactory.Options()
                    var orientation = ExifInterface.ORIENTATION_NORMAL
                    // The first pass decodes only the bounds: outWidth and outHeight get filled
                    // without any pixels being allocated.
                    options.inJustDecodeBounds = true
                    val contentResolver = context.contentResolver
                    val uri = image.contentUri
                    val stream = contentResolver.openInputStream(uri)
                    // savedPath stays null unless the JPEG is written, and that keeps this photo
                    // out of files.
                    var savedPath: String? = null
                    stream.use { BitmapFactory.decodeStream(it, null, options) }
                    // Height for a 1024-wide output that keeps the aspect ratio; for example
                    // 4000x3000 gives 3000*1024/4000 = 768, and integer division truncates.
                    val targetHeight = options.outHeight * 1024 / options.outWidth
                    Logger.debug(
                        "\uc6d0\ubcf8 \uc0ac\uc774\uc988 " + options.outWidth + ", " + options.outHeight +
                            ", \ubcc0\uacbd \uc0ac\uc774\uc988 1024, " + targetHeight
                    )
                    options.inJustDecodeBounds = false
                    // Sample size is the largest power of two not above width/1024, with 1 as the
                    // floor; a 4000-wide image gives 4000/1024 = 3, so highestOneBit gives 2 and
                    // decoding happens at about 2000 wide before the exact scale below.
                    options.inSampleSize = Integer.highestOneBit(maxOf(1, options.outWidth / 1024))
                    options.outHeight = targetHeight
                    options.outWidth = 1024
                    // A second stream is opened because use closed the first one after the bounds
                    // pass.
                    var bitmap = context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, options) }
                    try {
                        val exif: ExifInterface
                        // From API 24 EXIF is read from a content stream; older versions build it
                        // from the URI path instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            exif = context.contentResolver.openInputStream(uri)!!.use { ExifInterface(it) }
                        } else {
                            val path = uri.path
                            exif = ExifInterface(path!!)
                        }
                        orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    // A null bitmap means the decode failed; saving is skipped and the photo is
                    // dropped.
                    if (bitmap != null) {
                        // maxOf keeps the height at 1 or more for very wide images; for example
                        // 5000x3 gives 3*1024/5000 = 0, which becomes 1.
                        bitmap = Bitmap.createScaledBitmap(bitmap, 1024, maxOf(1, targetHeight), true)
                        // Rotate according to the EXIF orientation
                        when (orientation) {
                            // Any orientation other than these three, mirrored ones included,
                            // leaves the bitmap unchanged.
                            ExifInterface.ORIENTATION_ROTATE_180 -> bitmap = rotateBitmap(180, bitmap)
                            ExifInterface.ORIENTATION_ROTATE_90 -> bitmap = rotateBitmap(90, bitmap)
                            ExifInterface.ORIENTATION_ROTATE_270 -> bitmap = rotateBitmap(270, bitmap)
                        }
                        // A millisecond timestamp plus a random suffix from 10 to 99 makes name
                        // clashes between photos saved in the same call unlikely.
                        val fileName = "${System.currentTimeMillis()}_${(10..99).random()}.jpg"
                        val dirPath = context.cacheDir.absolutePath + File.separator + "__photo_review"
                        val dir = File(dirPath)
                        // mkdir creates only this one folder level inside the cache directory.
                        if (!dir.exists()) {
                            dir.mkdir()
                        }
                        val file = File(dirPath, fileName)
                        // Any exception while creating or writing the file is logged and leaves
                        // savedPath null, so the photo is skipped and the loop goes on.
                        try {
                            file.createNewFile()
                            val outputStream = FileOutputStream(file)
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                            outputStream.close()
                            savedPath = file.absolutePath
                        } catch (e: FileNotFoundException) {
                            Logger.error(e, e.message)
                        } catch (e: IOException) {
                            Logger.error(e, e.message)
                        } catch (e: Exception) {
                            Logger.error(e, e.message)
                        }
                    }
                    if (savedPath != null) {
                        files.add(File(savedPath))
                    }
                }
            }
        }
        // The event holds only the files saved above, in selection order.
        viewModel.sendEvent(OnClickRegisterEvent(files))
    }
}

/*
 * Whichever dialog button is pressed, asks for read-external-storage permission on the given
 * activity, and the answer comes back under request code 1311.
 */
package app.photopicker

import android.content.DialogInterface
import androidx.core.app.ActivityCompat
import android.Manifest
import com.zenvarel.app.page.album_act.PhotoPickerComposeActivity

class PermissionRequestListener(private val activity: PhotoPickerComposeActivity) : DialogInterface.OnClickListener{
    override fun onClick(dialog:DialogInterface?, which:Int){
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 1311)
    }
}

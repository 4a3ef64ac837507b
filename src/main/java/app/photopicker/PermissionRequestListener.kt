package app.photopicker

import android.content.DialogInterface
import androidx.core.app.ActivityCompat
import app.interaction.CompatHelper
import com.zenvarel.app.page.album_act.PhotoPickerComposeActivity

class PermissionRequestListener(private val activity: PhotoPickerComposeActivity) : DialogInterface.OnClickListener{
    /**
     * Storage permissions are requested whichever button fires. The result reaches the activity
     * with request code 1311.
     */
    override fun onClick(dialog:DialogInterface?, which:Int){
        ActivityCompat.requestPermissions(activity, CompatHelper.STORAGE_PERMISSIONS, 1311)
    }
}

/*
 * Wraps a list of files as a ReviewWriteAction for the register click.
 */
package app.review.write

import com.zenvarel.app.page.review_write_act.ReviewWriteAction
import java.io.File

data class OnClickRegisterEvent(val fileList: List<File>) : ReviewWriteAction()

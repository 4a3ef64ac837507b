/*
 * Loads stored ANR files through AnrFileFilter, drops invalid reports and sorts the rest with
 * TimestampComparator(1). It then passes the first five to f_2.I under "anr_reports", with a
 * ResultHandler that holds the whole sorted list.
 */
package app.anr

import com.google.gson.internal.f_2
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import p7.TimestampComparator
import pc.SdkSettings
import rc.AnrFileFilter
import rc.AnrReport
import app.graph.callback.ResultHandler
import belvera.CrashShield

object AnrReportUploader {
    @JvmField
    val isUploading = AtomicBoolean(false)

    @JvmStatic
    fun uploadReports() {
        if (CrashShield.isShielded(AnrReportUploader::class.java)) return
        try {
            // A disabled SDK reads nothing. A null directory gives an empty array, so an empty
            // batch is still passed on.
            if (SdkSettings.isDisabled()) return
            val filesDir = f_2.x()
            val files = filesDir?.listFiles(AnrFileFilter()) ?: arrayOf()
            val reports = files.map { AnrReport(it) }.filter { it.isValid() }.sortedWith(TimestampComparator(1))
            // At most five reports are sent per batch.
            val array = JSONArray()
            val batchSize = Math.min(reports.size, 5)
            for (i in 0 until batchSize) {
                array.put(reports[i])
            }
            f_2.I("anr_reports", array, ResultHandler(1, reports))
        } catch (e: Throwable) {
            CrashShield.report(AnrReportUploader::class.java, e)
        }
    }
}

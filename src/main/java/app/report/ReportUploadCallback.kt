/*
 * Handles the upload response: only with no error and a JSON success of true is f_2.q called with
 * each uploaded report's key.
 */
package app.report

import app.graph.callback.ApiRequest
import app.graph.callback.ApiResponse
import com.google.gson.internal.f_2
import org.json.JSONException

class ReportUploadCallback(val validReports: ArrayList<Report>) : ApiRequest.UploadListener {

    public override fun onResponse(response: ApiResponse) {
        try {
            if (response.error == null) {
                val json = response.json

                if (json?.getBoolean("success") == true) {

                    for (report in validReports) {
                        f_2.q(report.key)
                    }
                }
            }
        } catch (e: JSONException) {
        }
    }
}

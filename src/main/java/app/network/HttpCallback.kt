package app.network

import logging.Logger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/** Fire-and-forget answer of a tracking URL call: the answer is closed unread, a failure logged. */
class HttpCallback : Callback {
    override fun onFailure(call: Call, e: IOException) {
        Logger.log("tracking call failed: ${e.message}")
    }

    override fun onResponse(call: Call, response: Response) {
        response.close()
    }
}

/*
 * Receives an authorization result on the main thread's looper, logs its status, and routes the
 * result code to one of three abstract callbacks: RESULT_OK goes to onSuccess, RESULT_CANCELED to
 * onCanceled, and any other code to onError.
 */
package app.intent;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

public abstract class AuthResultReceiver<T> extends ResultReceiver {

    public final String logTag = "Auth Code";

    public T pendingResult;

    public AuthResultReceiver() {
        super(new Handler(Looper.getMainLooper()));
    }

    public abstract void onSuccess(Bundle resultData);

    public abstract void onError();

    public abstract void onCanceled(Bundle resultData);

    @Override
    public final void onReceiveResult(int resultCode, Bundle resultData) {
        String message = "***** " + logTag + " Status: " + resultData;
        SearchEvent.log(SearchEvent.instance.getValue(), message, 2);
        switch (resultCode) {
            case Activity.RESULT_OK:
                onSuccess(resultData);
                break;
            case Activity.RESULT_CANCELED:
                onCanceled(resultData);
                break;
            default:
                onError();
                break;
        }
        // Cleared only after whichever callback ran, so callbacks can still read pendingResult.
        pendingResult = null;
    }

}

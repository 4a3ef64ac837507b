/*
 * Opens the system share sheet; shareEvent builds the staging or production event URL for a code
 * and passes it on to shareText.
 */
package app.common.ui;

import android.content.Intent;
import android.net.Uri;

import app.base.AbsBaseActivity;

import com.zenvarel.RootApplication;

public final class ShareHelper {

    public static void shareEvent(AbsBaseActivity activity, String code) {
        final RootApplication application = RootApplication.instance;
        final String url = RootApplication.Companion.isStaging()
                ? "https://staging.shop.example/event/" + code
                : "https://www.shop.example/event/" + code;
        shareText(activity, url);
    }

    public static void shareText(AbsBaseActivity activity, String text) {
        final Intent textIntent = new Intent();
        textIntent.setAction(Intent.ACTION_SEND);
        textIntent.setType("text/plain");
        textIntent.putExtra(Intent.EXTRA_TEXT, text);


        final Intent urlIntent = new Intent(Intent.ACTION_SEND);
        // A second send intent that carries the text as a URI is passed as an initial intent, so
        // the chooser lists its targets ahead of the plain-text ones.
        urlIntent.setData(Uri.parse(text));


        final Intent chooser = Intent.createChooser(textIntent, "공유하기");
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{urlIntent});
        activity.startActivity(chooser);
    }
}

/*
 * Reads the stored error from a bundle under key.exception, typed as KakaoSdkError, or null when
 * it is absent.
 */
package kakao.auth.support;

import android.os.Bundle;

import com.kakao.sdk.common.model.KakaoSdkError;

import java.io.Serializable;

public final class ExceptionBundles {
    public static Serializable getException(Bundle bundle) {
        return bundle.getSerializable("key.exception", KakaoSdkError.class);
    }
}

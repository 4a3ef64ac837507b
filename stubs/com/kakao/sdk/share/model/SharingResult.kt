// Stand-in for the Kakao SDK v2 share result (com.kakao.sdk:v2-share, not served by any Maven
// registry here): the intent that opens KakaoTalk's share screen.
package com.kakao.sdk.share.model

import android.content.Intent

class SharingResult(val intent: Intent)

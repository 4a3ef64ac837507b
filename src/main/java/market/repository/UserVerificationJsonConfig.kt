package market.repository

import mx.d_2

// UserVerification 전용 JSON 설정
val UserVerificationJsonConfig: d_2.() -> Unit = {
    a = true
    f = true
    d = true
    c = true
    h = true
}

// A stand-in server for the app's backends: plain pages for the web services that are not rebuilt
// (member login and join, My page web, identity verification, payment gateways). Login checks the
// member's password and hands the token to the app's bridge; payments are not taken (unpaid).
package shop.server

import shop.server.StandInServer.state

object Pages {
    private const val MEMBER = "member.shop.example"
    private const val PAY = "api.shop.example/v1"

    val routes = listOf(
        Route("GET $MEMBER/login", page = true) { loginForm(null) },
        Route("POST $MEMBER/login", page = true) { login(it) },
        Route("GET $MEMBER", page = true) { page("<h1>회원가입</h1><p>이 환경에서는 회원가입을 할 수 없습니다.</p><a href=\"login\">로그인</a>") },
        Route("GET member.mallapp.example/authorization", page = true) { page("<h1>마이페이지</h1><p>이 환경에서는 웹 마이페이지를 제공하지 않습니다.</p>") },
        Route("GET member.company.example/v2/users/verification", page = true) { page("<h1>본인인증</h1><p>이 환경에서는 본인인증 서비스를 제공하지 않습니다.</p>") },
        Route("GET $PAY/checkout/{pg}/request", page = true) { call -> unpaid("checkout/${call.p("pg")}") },
        Route("GET $PAY/checkout/tosspay/result", page = true) { unpaid("checkout/tosspay") },
        Route("GET $PAY/bpay/payments/request/{id}", page = true) { unpaid("bpay") },
        Route("GET $PAY/checkout/{pg}/redirect/fail", page = true) { page("<p>결제에 실패했습니다.</p>") },
        Route("GET $PAY/bpay/redirect/fail", page = true) { page("<p>결제에 실패했습니다.</p>") },
    )

    private fun loginForm(error: String?) = page(
        (error?.let { "<p>$it</p>" } ?: "") +
            "<form method=\"post\" action=\"login\"><input name=\"username\" placeholder=\"아이디\">" +
            "<input name=\"password\" type=\"password\" placeholder=\"비밀번호\"><button type=\"submit\">로그인</button></form>"
    )

    private fun login(call: Call): Answer {
        val form = call.form()
        val member = state.members.firstOrNull { it.s("username") == form["username"] && it.s("password") == form["password"] && !it.s("password").isNullOrEmpty() }
            ?: return loginForm("아이디 또는 비밀번호를 확인해주세요.")
        val message = obj("button_name" to "LOGIN_COMPLETE", "event_value" to member.s("token")).toString()
        return page("<p>로그인되었습니다.</p><script>NATIVE_BRIDGE.eventJavaScriptHandler('CLICK_EVENT', ${json(message)});</script>")
    }

    /** A payment page that takes no payment: the order stays unpaid and the page offers the fail return. */
    private fun unpaid(path: String): Answer {
        return page("<h1>결제</h1><p>이 환경에서는 결제를 할 수 없습니다. 주문은 결제 전 상태로 남습니다.</p><a href=\"/$PAY/$path/redirect/fail\">돌아가기</a>")
    }
}

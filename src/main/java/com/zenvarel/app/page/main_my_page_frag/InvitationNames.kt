package com.zenvarel.app.page.main_my_page_frag

import app.model.response.RecommendData

/** The member's recommend code (users/self/recommend-code), as the invitation request names it. */
internal typealias MembersData = RecommendData

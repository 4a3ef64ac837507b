package com.zenvarel.app.page.main.feed

import app.model.response.LandingEventZoning

internal class ListKeyLambda(private val items: List<LandingEventZoning>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside items throws IndexOutOfBoundsException here, before null is returned.
        items[index]
        // 항목을 조회한 뒤 항상 null을 돌려줍니다.
        return null
    }
}

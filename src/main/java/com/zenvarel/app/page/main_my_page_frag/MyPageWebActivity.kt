/*
 * An activity built on the my-web binding. Its companion lazily resolves a DatabaseComponent from
 * Koin through the nested Injector, a bare KoinComponent, on first access. onCreate reads the URL
 * extra before calling super.
 */
package com.zenvarel.app.page.main_my_page_frag

import android.os.Bundle
import base.BaseActivity
import com.zenvarel.databinding.ActivityMyWebBinding
import app.dao.DatabaseComponent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MyPageWebActivity : BaseActivity<ActivityMyWebBinding>(ActivityMyWebBinding::inflate) {
    companion object {
        private val databaseComponent by Injector().inject<DatabaseComponent>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        intent.getStringExtra("URL")
        super.onCreate(savedInstanceState)
    }

    class Injector : KoinComponent
}

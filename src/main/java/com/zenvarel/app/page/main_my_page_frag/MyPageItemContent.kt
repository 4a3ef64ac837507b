package com.zenvarel.app.page.main_my_page_frag

import banner.UpdateDialogContent
import c0.c_2
import eu.n_2
import o0.j_2

class MyPageItemContent(
    val flags: Int,
    val onClick: () -> Unit,
    val enabled: Boolean
) : n_2<c_2, j_2, Int, Unit> {
    override fun P(scope: c_2, composer: j_2, changed: Int) {
        if ((changed and 0x51) == 16 && composer.s()) {
            composer.x()
        } else {
            // Packs two bit ranges of flags: bits 22-24 move to 4-6, bits 16-18 to 1-3.
            UpdateDialogContent((flags shr 18 and 0x70) or (flags shr 15 and 0xe), composer, onClick, enabled)
        }
    }

}

package com.zenvarel.app.page.main_my_page_frag

/** The customer-center screen's view model (the customer-center screen and AppModules name it so). */
typealias CustomerCenterViewModel2 = CustomerCenterViewModel

package com.zenvarel.app.page.filter_act.model2

import app.filter.ProductFilter

/** The list filter a product row hands on with a tap (none for rows without one). */
typealias ProductFilter2 = ProductFilter?

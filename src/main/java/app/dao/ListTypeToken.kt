package app.dao

import app.model.response.UsersAddInfoData
import jk.a_2

/**
 * The subclass keeps the full nullable list type in its generic superclass, where reflection can
 * read it.
 */
class ListTypeToken : a_2<List<UsersAddInfoData.OrderInfoBean.CategoryInfoBean?>?>()

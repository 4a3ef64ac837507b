/*
 * Lets Gson deserialize a nullable list of nullable CategoryInfoBean values.
 */
package app.dao

import app.model.response.UsersAddInfoData
import com.google.gson.reflect.TypeToken

class ListTypeToken : TypeToken<List<UsersAddInfoData.OrderInfoBean.CategoryInfoBean?>?>()

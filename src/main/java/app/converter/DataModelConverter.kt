package app.converter

import com.rits.cloning.Cloner
import java.io.Serializable

/**
 * Copies the model a dialog or page is handed as an argument, so that later changes the opener
 * makes to its own objects don't reach the one shown.
 */
class DataModelConverter {
    private val cloner = Cloner()

    /** A deep copy of [model]. */
    fun <T> convert(model: T): T = cloner.deepClone(model)

    /** The same deep copy, under the name BundleBuilder calls. */
    fun <T> copy(model: T): T = convert(model)

    /** A deep copy of [list] in a form a Bundle holds as Serializable. */
    fun <T> toSerializable(list: List<T>): Serializable = ArrayList(cloner.deepClone(list))
}

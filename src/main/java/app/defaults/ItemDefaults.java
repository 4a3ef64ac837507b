/*
 * Holds one shared SerializersModuleImpl whose five constructor maps are all empty.
 */
package app.defaults;

import tt.MapUtils;

public final class ItemDefaults {

    public static final SerializersModuleImpl defaults = new SerializersModuleImpl(MapUtils.emptyMap(), MapUtils.emptyMap(), MapUtils.emptyMap(), MapUtils.emptyMap(), MapUtils.emptyMap());

}

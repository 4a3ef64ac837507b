/*
 * Pairs a Handle to a Service with a synchronized string-to-string map that is public and final.
 * Callers share one map, and each single call on it is locked.
 */
package app.value;

import app.handle.Handle;
import app.service.Service;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class SharedCache {


	public final Handle<Service> provider;

    public final Map<String, String> entries = Collections.synchronizedMap(new HashMap<String, String>());


    public SharedCache(final Handle<Service> resource) {
    	this.provider = resource;
    }

}

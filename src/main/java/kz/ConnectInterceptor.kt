/*
 * Serves as one interceptor step: it prepares an exchange for the call held by chain.a, then
 * continues the chain with it. It first checks three boolean fields of the call under the call's
 * lock, then builds a codec through the call's exchange finder. It stores the new exchange in two
 * fields of the call and sets two of the checked fields under the lock. Finally it throws if the
 * call's V field is set, before continuing the chain.
 */
package kz

import gz.c0_2
import gz.s_2
import lz.f_2
import java.io.IOException

object ConnectInterceptor : s_2 {
    @Throws(IOException::class)
    override fun a(chain: f_2): c0_2 {
        val call = chain.a
        synchronized(call) {
            // Each check throws IllegalStateException, and the first one uses the message
            // "released".
            check(call.I) { "released" }
            check(!call.E)
            check(!call.D)
        }
        // call.i must already be set, or the !! throws a NullPointerException.
        val exchangeFinder = call.i!!
        val client = call.a
        val codec = try {
            // The last argument is true whenever chain.e.b is anything but "GET".
            exchangeFinder.a(chain.f, chain.g, chain.h, client.g0, client.f, chain.e.b != "GET").k(client, chain)
        } catch (e: k_2) {
            exchangeFinder.c(e.b)
            throw e
        } catch (e: IOException) {
            exchangeFinder.c(e)
            throw k_2(e)
        }
        val exchange = c_2(call, call.e, exchangeFinder, codec)
        call.l = exchange
        call.W = exchange
        // Sets under the same lock the two fields checked above to be false. A second pass over
        // the same call would then fail those checks.
        synchronized(call) {
            call.D = true
            call.E = true
        }
        // Read only after the exchange is stored on the call, so the call already holds it when
        // "Canceled" is thrown.
        if (call.V) {
            throw IOException("Canceled")
        }
        // Continue the chain with the newly opened exchange attached
        return f_2.b(chain, 0, exchange, null, 61).c(chain.e)
    }
}

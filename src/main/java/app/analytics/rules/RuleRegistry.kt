/*
 * Parses a stored JSON string into process-wide rule lists and answers lookups from them.
 * loadRules rebuilds rules and eventNames, and getMatchedRuleType returns the string that a rule
 * maps to an event name and parameter key. Until loadRules has filled rules, every lookup returns
 * null.
 */
package app.analytics.rules

import android.util.Log
import org.json.JSONObject
import pc.h0_2
import pc.q_2
import pc.t_2
import app.graph.callback.u_2
import java.util.concurrent.CopyOnWriteArraySet

object RuleRegistry {
   val TAG: String = RuleRegistry::class.java.canonicalName
   var initialized: Boolean = false
   val rules: ArrayList<RuleEntry> = ArrayList()
   val eventNames: CopyOnWriteArraySet<String> = CopyOnWriteArraySet()

   fun getMatchedRuleType(eventName: String?, paramKey: String?): String? {
      if (uc.a_2.b(this)) {
         return null
      }
      try {
         // Iterates a copy, so a concurrent clear or refill of rules does not alter this loop. The
         // first matching entry wins: an entry "e1" with {"k":"t"} gives "t" for ("e1","k") and
         // null for ("e1","z").
         for (entry in ArrayList(rules)) {
            if (entry != null && eventName == entry.eventName) {
               for (keyInRule in entry.restrictiveParams.keys) {
                  if (paramKey == keyInRule) {
                     return entry.restrictiveParams[keyInRule]
                  }
               }
            }
         }
         return null
      } catch (e: Exception) {
         Log.w(TAG, "getMatchedRuleType failed", e)
         return null
      } catch (t: Throwable) {
         uc.a_2.a(this, t)
         return null
      }
   }

   fun loadRules() {
      if (uc.a_2.b(this)) {
         return
      }
      try {
         val stored: q_2 = t_2.f(u_2.b(), false) ?: return
         val rulesJson: String? = stored.m
         if (rulesJson == null || rulesJson.isEmpty()) {
            return
         }
         val json = JSONObject(rulesJson)
         // Clearing happens only after the whole string has parsed, so malformed JSON keeps the
         // old rules. A later failure, such as a non-object value at getJSONObject, leaves the
         // rules partly rebuilt.
         rules.clear()
         eventNames.clear()
         val eventNamesList: Iterator<String> = json.keys()

         while (eventNamesList.hasNext()) {
            val eventName: String = eventNamesList.next()
            val configJson: JSONObject? = json.getJSONObject(eventName)
            if (configJson != null) {
               val restrictiveParamsJson: JSONObject? = configJson.optJSONObject("restrictive_param")
               val entry = RuleEntry(eventName, HashMap())
               // Only events with a restrictive_param object enter rules, whereas eventNames takes
               // any event that has a process_event_name key.
               if (restrictiveParamsJson != null) {
                  entry.restrictiveParams = h0_2.i(restrictiveParamsJson)
                  rules.add(entry)
               }

               if (configJson.has("process_event_name")) {
                  eventNames.add(eventName)
               }
            }
         }
      } catch (e: Exception) {
         // Parse failures are ignored.
      } catch (t: Throwable) {
         uc.a_2.a(this, t)
      }
   }

   class RuleEntry(val eventName: String, restrictiveParams: HashMap<String, String>) {
      var restrictiveParams: Map<String, String> = restrictiveParams
   }
}

/*
 * Copies a screen's frame counters into a performance monitoring trace and writes them to the
 * debug log.
 */
package app.draw;

import com.google.firebase.perf.metrics.Trace;

import logging.Logger;
import metrics.ScreenMetrics;

public final class ScreenTraceReporter {

    public static final Logger logger = Logger.getInstance();

    // Adds the non-zero frame counters to the trace as metrics and logs them.
    public static void report(Trace trace, ScreenMetrics screenMetrics) {
        // Counters of zero or less add no metric, so the trace holds only frame kinds that
        // occurred.
        if (screenMetrics.totalFrames > 0) {
            trace.putMetric("_fr_tot", screenMetrics.totalFrames);
        }

        if (screenMetrics.slowFrames > 0) {
            trace.putMetric("_fr_slo", screenMetrics.slowFrames);
        }

        if (screenMetrics.frozenFrames > 0) {
            trace.putMetric("_fr_fzn", screenMetrics.frozenFrames);
        }

        // The log line lists all three counters, zeros included, unlike the trace.
        logger.debug(
                "Screen trace: "
                        + trace.getName()
                        + " _fr_tot:"
                        + screenMetrics.totalFrames
                        + " _fr_slo:"
                        + screenMetrics.slowFrames
                        + " _fr_fzn:"
                        + screenMetrics.frozenFrames);
    }
}

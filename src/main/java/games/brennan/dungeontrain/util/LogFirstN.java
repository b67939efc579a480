package games.brennan.dungeontrain.util;

import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;

/**
 * Logs only the first n errors handed to it, so a fault that repeats on every sample cannot flood
 * the log.
 */
public final class LogFirstN {

    /**
     * With n at 0 or below, nothing is ever logged.
     */
    private final int n;
    private final AtomicInteger logged = new AtomicInteger();

    public LogFirstN(int n) {
        this.n = n;
    }

    /** Logs at error level while fewer than n have been logged; the last one says the rest are dropped. */
    public void error(Logger logger, String message, Throwable t) {
        // The counter stops at n rather than counting every call, so it cannot wrap round and
        // start logging again; the atomic update keeps two threads from both taking the last slot.
        int index = logged.getAndUpdate(c -> c < n ? c + 1 : c);
        if (index >= n) return;
        // Example with n = 3: calls 0 and 1 log plainly, call 2 logs with the suffix, and later
        // calls are silent.
        logger.error(index == n - 1 ? message + " (further messages suppressed)" : message, t);
    }
}

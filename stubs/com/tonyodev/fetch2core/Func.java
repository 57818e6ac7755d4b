// Part of the replacement for the Fetch2 download library (not served here): a result callback.
package com.tonyodev.fetch2core;

public interface Func<R> {
    void call(R result);
}

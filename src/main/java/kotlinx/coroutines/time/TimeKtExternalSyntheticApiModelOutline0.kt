/*
 * Static wrappers that forward their arguments to StringJoiner, StampedLock, Stream,
 * UncheckedIOException and a cache lookup, picked by argument types. The wrappers share no state,
 * so a StampedLock from the no-argument m can feed either m for its read view or m$1 for its write
 * view.
 */
package kotlinx.coroutines.time

import java.io.IOException
import java.io.UncheckedIOException
import java.util.StringJoiner
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.StampedLock
import java.util.stream.Stream
import kotlinx.coroutines.internal.`ClassValueCtorCache$cache$1`

class `TimeKt$$ExternalSyntheticApiModelOutline0` {
    companion object {
        @JvmStatic
        fun `m`(cache: `ClassValueCtorCache$cache$1`, type: Class<*>): Any? {
            return cache.get(type);
        }

        @JvmStatic
        fun `m`(joiner: StringJoiner): String {
            return joiner.toString();
        }

        @JvmStatic
        fun `m`(joiner: StringJoiner, other: StringJoiner): StringJoiner {
            // Appends other's joined content without other's prefix and suffix, mutates joiner and
            // returns that same instance.
            return joiner.merge(other);
        }

        @JvmStatic
        fun `m`(exception: IOException): UncheckedIOException {
            return UncheckedIOException(exception);
        }

        @JvmStatic
        fun `m`(lock: StampedLock): Lock {
            // The read view lets holders share the lock with each other, while the write view from
            // m$1 excludes every other holder.
            return lock.asReadLock();
        }

        @JvmStatic
        fun `m`(delimiter: CharSequence, prefix: CharSequence, suffix: CharSequence): StringJoiner {
            return StringJoiner(delimiter, prefix, suffix);
        }

        @JvmStatic
        fun `m`(elements: Array<Any?>): Stream<Any?> {
            return Stream.of(*elements);
        }

        @JvmStatic
        fun m_2(): Unit {
        }

        @JvmStatic
        fun `m$1`(lock: StampedLock): Lock {
            return lock.asWriteLock();
        }

        @JvmStatic
        fun `m`(): StampedLock {
            return StampedLock();
        }
    }
}

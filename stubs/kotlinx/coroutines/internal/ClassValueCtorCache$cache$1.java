// Stand-in for the anonymous ClassValue inside kotlinx-coroutines' ClassValueCtorCache, which Kotlin code
// cannot name; the project's TimeKt$$ExternalSyntheticApiModelOutline0 takes it as a parameter type.
package kotlinx.coroutines.internal;

public class ClassValueCtorCache$cache$1 extends ClassValue<Object> {
    @Override
    protected Object computeValue(Class<?> type) {
        // Always null, unlike kotlinx-coroutines, which builds an exception constructor for the
        // class.
        return null;
    }
}

/*
 * Returns empty maps and sets, using the platform's array-backed ArrayMap on KitKat and later and
 * ArraySet on Marshmallow and later, and HashMap or HashSet on older releases. Callers receive
 * only the Map or Set interface, so code must not depend on either concrete type.
 */
package app.collections;

import android.os.Build;
import android.util.ArrayMap;
import android.util.ArraySet;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Collection factory that selects optimized implementations by API level.
 */
public final class CollectionFactory {

    public static <K, V> Map<K, V> createMap() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return new ArrayMap<>();
        }
        return new HashMap<>();
    }

    /**
     * expectedSize is only an initial capacity; for HashMap with its default 0.75 load factor, a
     * size of 16 still resizes once a 13th entry is added.
     */
    public static <K, V> Map<K, V> createSizedMap(int expectedSize) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return new ArrayMap<>(expectedSize);
        }
        return new HashMap<>(expectedSize);
    }

    public static <E> Set<E> createSet() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return new ArraySet<>();
        }
        return new HashSet<>();
    }

    /**
     * Same API split as createSet, with expectedSize passed on as the initial capacity.
     */
    public static <E> Set<E> createSizedSet(int expectedSize) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return new ArraySet<>(expectedSize);
        }
        return new HashSet<>(expectedSize);
    }
}

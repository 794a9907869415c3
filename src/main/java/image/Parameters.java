/*
 * Wraps a read-only map from names to Entry values, each entry holding a value and an optional
 * cache key. A Builder copies the current map into a mutable one, and build wraps a fresh
 * read-only copy, so a Parameters instance does not see later builder changes. Iteration yields
 * name-entry Pairs, and toStringMap projects the cache keys.
 */
package image;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

/**
 * An immutable map of named entries.
 */
public final class Parameters implements Iterable<Pair<? extends String, ? extends Parameters.Entry>>, KMappedMarker {
    /**
     * Shared instance over an empty map.
     */
    public static final Parameters EMPTY = new Parameters();
    private final Map<String, Entry> map;

    public Parameters() {
        this(MapsKt.emptyMap());
    }

    private Parameters(Map<String, Entry> map) {
        this.map = map;
    }

    public final Builder newBuilder() {
        return new Builder(this);
    }

    @Override
    public boolean equals( Object o) {
        // Equality depends only on the wrapped maps, which matches hashCode below.
        return this == o || o instanceof Parameters && Intrinsics.areEqual(this.map, ((Parameters)o).map);
    }

    // Maps each name to its cache key, skipping entries without one.
    public final Map<String, String> toStringMap() {
        Map result;
        // Empty input returns an immutable empty map instead of allocating a LinkedHashMap.
        if (this.isEmpty()) {
            result = MapsKt.emptyMap();
        } else {
            Map<String, Entry> map = this.map;
            // LinkedHashMap keeps the source map's iteration order; for example, a with cache key
            // "k" and b with a null cache key yields {a=k}.
            result = new LinkedHashMap<>();
            for (Map.Entry<String, Entry> entry : map.entrySet()) {
                String cacheKey = entry.getValue().getCacheKey();
                if (cacheKey != null) {
                    result.put(entry.getKey(), cacheKey);
                }
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        return this.map.hashCode();
    }

    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public Iterator<Pair<? extends String, ? extends Entry>> iterator() {
        Map<String, Entry> map = this.map;
        // Copies the entries into a list of Pairs, so the returned iterator walks a snapshot and
        // its remove never touches the map.
        ArrayList list = new ArrayList<>(map.size());
        for (Map.Entry<String, Entry> entry : map.entrySet()) {
            list.add(TuplesKt.to(entry.getKey(), entry.getValue()));
        }

        return list.iterator();
    }

    @Override
    public String toString() {
        return "Parameters(map=" + this.map + ')';
    }

    /**
     * Lets Builder.build reach the private constructor; the marker is ignored.
     */
    public Parameters(Map map, DefaultConstructorMarker marker) {
        this(map);
    }

    /**
     * Static accessor so that Builder can read the private map.
     */
    public static final Map getMap(Parameters parameters) {
        return parameters.map;
    }

    static {
        new Companion((DefaultConstructorMarker)null);
    }

    public static final class Builder {
        private final Map<String, Entry> map;

        public final Parameters build() {
            // Copies the mutable map into a read-only one, so the result stays unchanged if the
            // builder is reused.
            return new Parameters(MapsKt.toMap(this.map), (DefaultConstructorMarker)null);
        }

        public Builder( Parameters parameters) {
            super();
            // Starts from a mutable copy, leaving the source Parameters untouched.
            this.map = MapsKt.toMutableMap(Parameters.getMap(parameters));
        }
    }

    public static final class Entry {
        private Object value;
        private String cacheKey;

        /**
         * May be null; toStringMap skips entries whose cache key is null.
         */
        public final String getCacheKey() {
            return this.cacheKey;
        }

        @Override
        public boolean equals( Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof Entry)) {
                return false;
            } else {
                Entry other = (Entry)o;
                // Null-safe comparison of value first, then cacheKey.
                if (!Intrinsics.areEqual(this.value, other.value)) {
                    return false;
                } else {
                    if (!Intrinsics.areEqual(this.cacheKey, other.cacheKey)) {
                        return false;
                    }

                    return true;
                }
            }
        }

        @Override
        public int hashCode() {
            // Null fields hash as 0, so an entry with both fields null hashes to 0.
            int valueHash = this.value == null ? 0 : this.value.hashCode();
            String cacheKey = this.cacheKey;
            int cacheKeyHash = cacheKey != null ? cacheKey.hashCode() : 0;
            return valueHash * 31 + cacheKeyHash;
        }

        @Override
        public String toString() {
            return "Entry(value=" + this.value + ", cacheKey=" + this.cacheKey + ')';
        }
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

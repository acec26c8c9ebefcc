// Stand-in for Guava's internal RegularImmutableMap factory that the view model map is built with.
package maps;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ViewModelProviderBuilder {
    public static final Map<Object, Object> EMPTY = Collections.emptyMap();

    private ViewModelProviderBuilder() {
    }

    /** A read-only map of the first size key/value pairs of the alternating array. */
    public static Map<Object, Object> create(int size, Object[] alternatingKeysAndValues, Object builder) {
        Map<Object, Object> map = new HashMap<>();
        for (int i = 0; i < size; i++) {
            map.put(alternatingKeysAndValues[2 * i], alternatingKeysAndValues[2 * i + 1]);
        }
        return Collections.unmodifiableMap(map);
    }
}

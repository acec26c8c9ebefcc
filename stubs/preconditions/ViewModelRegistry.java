// Stand-in for Guava's internal CollectPreconditions.checkEntryNotNull.
package preconditions;

public final class ViewModelRegistry {
    private ViewModelRegistry() {
    }

    public static void checkEntryNotNull(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        } else if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }
}

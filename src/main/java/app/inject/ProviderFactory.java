package app.inject;

/** Scopes a provider: the first get() builds the instance, later calls return the same one. */
public final class ProviderFactory<T> implements Provider<T> {
    private final Provider<T> delegate;
    private volatile T instance;

    private ProviderFactory(Provider<T> delegate) {
        this.delegate = delegate;
    }

    public static <T> Provider<T> create(Provider<T> delegate) {
        return new ProviderFactory<>(delegate);
    }

    @Override
    public T get() {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = delegate.get();
                }
            }
        }
        return instance;
    }
}

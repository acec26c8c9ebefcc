// Stand-in for the Hilt runtime's EntryPoints: the component of a component owner, cast to an entry point.
package entrypoints;

import component.ComponentOwner;

public final class EntryPoints {
    private EntryPoints() {
    }

    public static Object get(Class<?> entryPoint, Object component) {
        Object generated = component instanceof ComponentOwner ? ((ComponentOwner) component).generatedComponent() : component;
        return entryPoint.cast(generated);
    }
}

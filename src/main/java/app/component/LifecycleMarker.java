/*
 * An interface that declares no members, so implementing it adds no behaviour.
 */
package app.component;

public interface LifecycleMarker {
}

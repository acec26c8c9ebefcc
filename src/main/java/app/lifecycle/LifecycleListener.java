/*
 * An interface with no members; implementing it adds no behaviour or obligations.
 */
package app.lifecycle;

public interface LifecycleListener {
}

/*
 * An interface with no members; implementing it adds no behaviour or obligations.
 */
package app.scope;

public interface ScopedMarker {
}

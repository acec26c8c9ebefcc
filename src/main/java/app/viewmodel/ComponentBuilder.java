/*
 * An interface that declares no members, so it carries no behaviour.
 */
package app.viewmodel;

public interface ComponentBuilder {
}

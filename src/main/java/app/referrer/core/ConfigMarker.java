/*
 * Empty marker interface declaring no methods or constants.
 */
package app.referrer.core;

public interface ConfigMarker {}

/*
 * Empty marker interface with no members, usable only as a type.
 */
package app.referrer.core;

public interface CacheMarker {}

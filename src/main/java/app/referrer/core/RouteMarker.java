/*
 * Member-less marker interface that types can implement as a tag.
 */
package app.referrer.core;

public interface RouteMarker {}

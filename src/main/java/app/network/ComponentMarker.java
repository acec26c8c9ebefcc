/*
 * Empty marker interface that SingletonComponent implements without gaining members.
 */
package app.network;

public interface ComponentMarker {}

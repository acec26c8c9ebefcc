// Stand-in for the Hilt runtime's ActivityRetainedComponentBuilderEntryPoint: the singleton component's marker.
package dagger.hilt.android.internal.managers;

public interface ActivityRetainedComponentBuilderEntryPoint {
}

// Stand-in for the Hilt runtime's ActivityRetainedLifecycleEntryPoint: a marker the retained component implements.
package dagger.hilt.android.internal.managers;

public interface ActivityRetainedLifecycleEntryPoint {
}

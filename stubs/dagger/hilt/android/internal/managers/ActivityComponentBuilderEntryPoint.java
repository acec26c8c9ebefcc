// Stand-in for the Hilt runtime's ActivityComponentBuilderEntryPoint: a marker the retained component implements.
package dagger.hilt.android.internal.managers;

public interface ActivityComponentBuilderEntryPoint {
}

package app.viewmodel;

/** The activity-retained scope's lifecycle object that ActivityRetainedImpl provides. */
public final class ActivityFactory {
}

package builders;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/** Builder of the activity-retained component under its parent singleton component. */
public final class ComponentBuilder {
    public final Object parentComponent;
    public final int kind;
    public SavedStateHandleHolder savedStateHandleHolder;

    public ComponentBuilder(Object parentComponent, int kind) {
        this.parentComponent = parentComponent;
        this.kind = kind;
    }
}

package app.viewmodel;

/** Entry point of the view model component. */
public interface ViewModelBuilder {
}

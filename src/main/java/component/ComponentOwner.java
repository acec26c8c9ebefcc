package component;

/** Owns a generated component: the Application and HiltBaseActivity. */
public interface ComponentOwner {
    Object generatedComponent();
}

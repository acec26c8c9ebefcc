package app.hilt;

/**
 * Empty marker type; inject() casts the generated component to it.
 */
public interface ComponentEntryPoint {
}

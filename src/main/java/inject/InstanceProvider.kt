/*
 * Aliases a Provider of any element type, for code that ignores T.
 */
package inject

typealias InstanceProvider = app.inject.Provider<*>

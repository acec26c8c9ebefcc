// Stands in for Play services sign-in's set of required scopes: a Kotlin set of scope names
package scopes

typealias ScopeSet = Set<String>

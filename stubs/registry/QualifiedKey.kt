// Stands in for a qualified component key (Firebase components' Qualified): a qualifier annotation and a type.
package registry

data class QualifiedKey(val qualifier: Class<out Annotation>, val type: Class<*>)

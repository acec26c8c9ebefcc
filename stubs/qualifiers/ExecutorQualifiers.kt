// Stands in for the executor qualifier annotations of a component library (Firebase's @UiThread, @Background, ...).
package qualifiers

annotation class MainExecutorQualifier

annotation class IoExecutorQualifier

annotation class BackgroundExecutorQualifier

annotation class UiExecutorQualifier

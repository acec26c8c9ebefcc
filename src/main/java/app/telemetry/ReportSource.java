/*
 * Three named report source constants, declared in fixed ordinal order.
 */
package app.telemetry;

public enum ReportSource {
    CRASHLYTICS,
    PERFORMANCE,
    MATT_SAYS_HI
}

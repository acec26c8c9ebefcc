// Stands in for a crash-reporting SDK's report kinds.
package shields

enum class ShieldRegistry { CrashShield }

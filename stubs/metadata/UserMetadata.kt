// Stands in for Crashlytics' user metadata (crash reporting: plain stand-in, no member is used)
package metadata

class UserMetadata

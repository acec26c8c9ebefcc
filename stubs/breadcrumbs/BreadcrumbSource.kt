// Stands in for Crashlytics' breadcrumb source (crash reporting: plain stand-in)
package breadcrumbs

import crash.BreadcrumbHandler

interface BreadcrumbSource { fun registerBreadcrumbHandler(p: BreadcrumbHandler?) }

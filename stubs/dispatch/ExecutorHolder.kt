// Stands in for a component that wraps the executor it was given.
package dispatch

import java.util.concurrent.Executor

class ExecutorHolder(@JvmField val executor: Executor)

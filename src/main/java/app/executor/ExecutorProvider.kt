package app.executor

import container.ComponentResolver
import dispatch.ExecutorHolder
import java.util.concurrent.Executor
import qualifiers.BackgroundExecutorQualifier
import qualifiers.IoExecutorQualifier
import qualifiers.MainExecutorQualifier
import qualifiers.UiExecutorQualifier
import registry.ProviderDefinition
import registry.QualifiedKey

class ExecutorProvider(val variant: Int) : ProviderDefinition {

    override fun provide(resolver: ComponentResolver): Any = createBinding(resolver)

    // The variant picks which qualified executor is taken from the resolver.
    fun createBinding(resolver: ComponentResolver): ExecutorHolder {
        return when (variant) {
            0 -> {
                val executor = resolver.resolve(
                    QualifiedKey(MainExecutorQualifier::class.java, Executor::class.java)
                ) as Executor
                ExecutorHolder(executor)
            }
            1 -> {
                val executor = resolver.resolve(
                    QualifiedKey(IoExecutorQualifier::class.java, Executor::class.java)
                ) as Executor
                ExecutorHolder(executor)
            }
            2 -> {
                val executor = resolver.resolve(
                    QualifiedKey(BackgroundExecutorQualifier::class.java, Executor::class.java)
                ) as Executor
                ExecutorHolder(executor)
            }
            else -> {
                val executor = resolver.resolve(
                    QualifiedKey(UiExecutorQualifier::class.java, Executor::class.java)
                ) as Executor
                ExecutorHolder(executor)
            }
        }
    }

    companion object {
        @JvmField
        val FIRST_INSTANCE = ExecutorProvider(0)

        @JvmField
        val SECOND_INSTANCE = ExecutorProvider(1)

        @JvmField
        val THIRD_INSTANCE = ExecutorProvider(2)

        @JvmField
        val FOURTH_INSTANCE = ExecutorProvider(3)
    }
}

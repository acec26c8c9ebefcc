/*
 * Creates view models for a ViewModelProvider along one of two paths chosen by kind. With kind 0
 * it fills the view model component builder held in dependency with a SavedStateHandle and a new
 * ViewModelLifecycle, then builds a component. The requested class is resolved either from a
 * one-entry provider map or, for assisted classes, through a creation callback taken from the
 * extras. Any other kind treats dependency as a Context, walks to its Application and builds an
 * activity-retained component, which is returned inside a view model together with a
 * SavedStateHandleHolder that carries the extras.
 */
package app.viewmodel

import android.app.Application
import android.content.Context
import android.content.ContextWrapper

import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import builders.ComponentBuilder

import app.network.ActivityRetainedImpl as ActivityRetainedComponentImpl
import app.network.SingletonComponent as SingletonComponentImpl
import app.network.ViewModelComponent

import contracts.ViewModelComponentBuilder

import dagger.hilt.android.internal.managers.ActivityRetainedComponentViewModel
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.managers.ActivityRetainedComponentBuilderEntryPoint

import di.ViewModelComponentImpl

import entrypoints.EntryPoints

import androidx.lifecycle.viewmodel.CreationExtras as ViewModelCreationExtras

import inject.InstanceProvider

import java.io.Closeable

import maps.ViewModelProviderBuilder

import preconditions.ViewModelRegistry

/**
 * Factory with two creation paths: [kind] 0 builds Hilt view models from a view model
 * component builder, any other kind builds the retained component view model for a context.
 */
class HiltViewModelFactory(
    @JvmField val outer: Any?,
    @JvmField val kind: Int,
    @JvmField val dependency: Any?
) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked because each path casts its result to T without comparing it with
     * modelClass.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: ViewModelCreationExtras): T {
        when (kind) {
            0 -> {
                val lifecycle = ViewModelLifecycle()
                // The array holds a key and its value: index 0 is the mapped class name and index
                // 1 its provider, and it is passed on with a count of 1.
                val entries = arrayOfNulls<Any>(2)
                entries[0] = "com.sellanix.traffictou.splash.viewmodel.SplashViewModel"
                val builder = dependency as ViewModelComponentBuilder
                // createSavedStateHandle needs the saved-state registry owner and view model store
                // owner keys in the extras, and it throws if either is missing.
                val savedStateHandle = extras.createSavedStateHandle()
                val componentImpl = builder as ViewModelComponentImpl
                componentImpl.savedStateHandle = savedStateHandle
                componentImpl.viewModelLifecycle = lifecycle
                val component = ViewModelComponent(
                    componentImpl.singletonComponent as SingletonComponentImpl,
                    componentImpl.activityRetainedComponent as ActivityRetainedComponentImpl
                )
                entries[1] = (EntryPoints.get(ViewModelBuilder::class.java, component) as ViewModelComponent)
                    .viewModelProvider
                // This throws if the provider placed at index 1 is null, so the map never receives
                // a null value.
                ViewModelRegistry.checkEntryNotNull(
                    "com.sellanix.traffictou.splash.viewmodel.SplashViewModel",
                    entries[1]
                )
                // The lookup yields null for any modelClass whose name differs from the single key
                // at index 0.
                val provider = ViewModelProviderBuilder.create(1, entries, null)
                    .get(modelClass.name) as InstanceProvider?
                val creationCallback =
                    extras.get(HiltViewModelKeys.CREATION_CALLBACK_KEY) as ((Any?) -> Any?)?
                EntryPoints.get(ViewModelBuilder::class.java, component)
                // Assisted view model factories, looked up by class name
                val assistedFactory = ViewModelProviderBuilder.EMPTY.get(modelClass.name)

                val viewModel: ViewModel
                // Exactly one source must match: a plain provider with no callback, or an assisted
                // factory with a callback. Every other combination throws.
                if (assistedFactory == null) {
                    if (creationCallback != null) {
                        throw IllegalStateException(
                            "Found creation callback but class " + modelClass.name +
                                    " does not have an assisted factory specified in @HiltViewModel."
                        )
                    }
                    if (provider == null) {
                        throw IllegalStateException(
                            "Expected the @HiltViewModel-annotated class " + modelClass.name +
                                    " to be available in the multi-binding of @HiltViewModelMap but none was found."
                        )
                    }
                    viewModel = provider.get() as ViewModel
                } else {
                    if (provider != null) {
                        throw AssertionError(
                            "Found the @HiltViewModel-annotated class " + modelClass.name +
                                    " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap."
                        )
                    }
                    if (creationCallback == null) {
                        throw IllegalStateException(
                            "Found @HiltViewModel-annotated class " + modelClass.name +
                                    " using @AssistedInject but no creation callback was provided in CreationExtras."
                        )
                    }
                    // The callback receives the assisted factory and must return the view model
                    // itself.
                    viewModel = creationCallback.invoke(assistedFactory) as ViewModel
                }

                // Closing the view model runs the lifecycle's cleared listeners.
                val closeable = Closeable { lifecycle.dispatchOnCleared() }
                // ViewModel closes its closeables when it is cleared, so the lifecycle's listeners
                // run at that point.
                viewModel.addCloseable(closeable)
                return viewModel as T
            }

            else -> {
                val holder = SavedStateHandleHolder()
                holder.extras = extras
                // On this path dependency must be a Context, and it is used only to find the
                // Application.
                val context = dependency as Context
                val applicationContext = context.applicationContext
                val application: Application
                if (applicationContext is Application) {
                    application = applicationContext
                } else {
                    // This unwraps ContextWrapper layers through baseContext until an Application
                    // appears. For example, wrapper → wrapper → Application stops after two steps,
                    // while a non-wrapper reached first throws.
                    var current: Context? = applicationContext
                    do {
                        if (current !is ContextWrapper) {
                            throw IllegalStateException(
                                "Could not find an Application in the given context: $applicationContext"
                            )
                        }
                        current = current.baseContext
                    } while (current !is Application)
                    application = current as Application
                }
                val singletonComponent =
                    EntryPoints.get(ActivityRetainedComponentBuilderEntryPoint::class.java, application) as SingletonComponentImpl
                // The holder is set on the builder before the retained component is created from
                // the builder's parent component.
                val componentBuilder = ComponentBuilder(singletonComponent.selfRef, 0)
                componentBuilder.savedStateHandleHolder = holder
                val activityRetainedComponent =
                    ActivityRetainedComponentImpl(componentBuilder.parentComponent as SingletonComponentImpl)
                // The same holder, carrying these extras, goes into the returned view model along
                // with the new component.
                return ActivityRetainedComponentViewModel(activityRetainedComponent, holder) as T
            }
        }
    }
}

/*
 * The Application builds its singleton component lazily on the first generatedComponent() call,
 * with itself passed as the context to AppModule.
 */
package com.sellanix.traffictou

import android.app.Application
import app.module.AppModule
import app.network.SingletonComponent
import component.ComponentOwner

class App : Application(), ComponentOwner {
    private val component by lazy { SingletonComponent(AppModule(this)) }

    override fun generatedComponent(): Any = component
}

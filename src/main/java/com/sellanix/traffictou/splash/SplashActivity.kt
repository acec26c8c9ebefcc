/*
 * The splash screen gets its view model from a store and factory that ComponentSupplier provides,
 * then hands each emitted URL to DispatchLambda.
 */
package com.sellanix.traffictou.splash

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.hilt.ComponentSupplier
import app.hilt.HiltBaseActivity
import app.splash.DispatchLambda
import com.sellanix.traffictou.splash.viewmodel.SplashViewModel

@Suppress("UNCHECKED_CAST")
class SplashActivity : HiltBaseActivity(0) {
    /**
     * ViewModelLazy resolves on first access, so the view model is created when onCreate starts
     * observing url, after super.onCreate.
     */
    private val viewModel by ViewModelLazy(
        SplashViewModel::class,
        ComponentSupplier(this, 0) as () -> ViewModelStore,
        ComponentSupplier(this, 1) as () -> ViewModelProvider.Factory,
        { defaultViewModelCreationExtras }
    )

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        viewModel.url.observe(this) { DispatchLambda(10, this).invoke(it) }
    }

    companion object {
        /**
         * The intent extra key under which WebActivity reads the URL.
         */
        const val EXTRA_URL = "url"
    }
}

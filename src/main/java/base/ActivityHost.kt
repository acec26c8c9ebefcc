package base

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity

/** The app's activity base: an AppCompatActivity whose result registration takes the callback first. */
open class ActivityHost : AppCompatActivity() {
    fun <I, O> registerForActivityResult(
        callback: ActivityResultCallback<O>,
        contract: ActivityResultContract<I, O>
    ): ActivityResultLauncher<I> = registerForActivityResult(contract, callback)
}

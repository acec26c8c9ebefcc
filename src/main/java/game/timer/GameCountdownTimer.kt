/*
 * Runs one round's countdown by showing a random number each second, logging it to the fragment's
 * history, then revealing the input controls when time runs out.
 */
package game.timer

import android.os.CountDownTimer
import android.view.View
import com.sellanix.traffictou.game.fragments.GameFragment
import listeners.GameTextWatcher

/**
 * Ticks come every 1000 ms, so millisInFuture 5000 yields roughly five numbers.
 */
class GameCountdownTimer(val fragment: GameFragment, millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {
    // Shows a new random number every second and records it in the fragment's history.
    override fun onTick(millisUntilFinished: Long) {
        fragment.binding.txtNumber.text = (10..100).random().toString()
        // Reads back the text just set; the cast holds because onTick assigns a String.
        fragment.history.add((fragment.binding.txtNumber.text as String).toLong())
    }

    override fun onFinish() {
        fragment.isEnabled = true
        fragment.binding.txtNumber.text = ""
        fragment.binding.txtNumber.visibility = View.INVISIBLE
        fragment.binding.userNumber.visibility = View.VISIBLE
        fragment.binding.btnStart.visibility = View.VISIBLE
        fragment.binding.tableLayout.visibility = View.VISIBLE
        // Each finish attaches another watcher to the same field.
        fragment.binding.userNumber.addTextChangedListener(GameTextWatcher(2, fragment))

        fragment.binding.userNumber.visibility = View.VISIBLE
    }

}

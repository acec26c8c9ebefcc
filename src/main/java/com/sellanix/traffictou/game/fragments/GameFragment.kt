/*
 * Runs a number-memory round. On view creation, each keypad and control button gets a
 * GameButtonListener with its own integer code. startGame then resets the score, shows the number,
 * hides the entry field and keypad, and starts a GameCountdownTimer. The timer and the listeners
 * receive this fragment itself, giving them access to its public fields and appendInput. The timer
 * is kept in a field so onDestroyView can cancel it.
 */
package com.sellanix.traffictou.game.fragments

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.sellanix.traffictou.R
import databinding.FragmentGameBinding
import game.timer.FragmentBindingFactory
import game.timer.GameButtonListener
import game.timer.GameCountdownTimer
import viewbinding.viewBinding

class GameFragment : Fragment(R.layout.fragment_game) {

    /**
     * Length of each countdown in milliseconds, read by startGame, so a change affects only rounds
     * started afterwards.
     */
    var countdownMillis: Long = 1_000L
    /**
     * Holds the timer most recently created by startGame, so onDestroyView can cancel it.
     */
    var timer: CountDownTimer? = null
    var score: Int = 0
    var level: Int = 0
    val history = ArrayList<Long>()
    var isEnabled: Boolean = true
    val binding: FragmentGameBinding by viewBinding(FragmentBindingFactory(0))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            // The second argument is the code the listener acts on; button5, button6 and button7 use 10,
            // 11 and 12.
            btnBack.setOnClickListener(GameButtonListener(this@GameFragment, 0))
            button8.setOnClickListener(GameButtonListener(this@GameFragment, 1))
            button9.setOnClickListener(GameButtonListener(this@GameFragment, 2))
            delete.setOnClickListener(GameButtonListener(this@GameFragment, 3))
            btnStart.setOnClickListener(GameButtonListener(this@GameFragment, 4))
            button0.setOnClickListener(GameButtonListener(this@GameFragment, 5))
            button1.setOnClickListener(GameButtonListener(this@GameFragment, 6))
            button2.setOnClickListener(GameButtonListener(this@GameFragment, 7))
            button3.setOnClickListener(GameButtonListener(this@GameFragment, 8))
            button4.setOnClickListener(GameButtonListener(this@GameFragment, 9))
            button5.setOnClickListener(GameButtonListener(this@GameFragment, 10))
            button6.setOnClickListener(GameButtonListener(this@GameFragment, 11))
            button7.setOnClickListener(GameButtonListener(this@GameFragment, 12))
        }
        // The first round starts at once, so the start button is hidden before the user can press
        // it.
        startGame()
    }

    fun startGame() {
        score = 0
        // The label and value sit on two lines, so a score of 0 shows "SCORE" above " 0".
        binding.txtScore.text = "SCORE\n $score"
        binding.btnStart.visibility = View.INVISIBLE
        binding.txtNumber.visibility = View.VISIBLE
        Toast.makeText(requireContext(), "Remember the number quickly!", Toast.LENGTH_SHORT).show()
        binding.userNumber.visibility = View.INVISIBLE
        binding.tableLayout.visibility = View.INVISIBLE
        // The timer gets this fragment and countdownMillis, which by default gives a 1000 ms
        // countdown.
        timer = GameCountdownTimer(this, countdownMillis)
        timer?.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops a pending countdown from firing after this fragment's view is gone.
        timer?.cancel()
    }

    fun appendInput(button: Button){
        // Appends the pressed button's label to the entry, so "12" plus a "3" button becomes
        // "123".
        binding.userNumber.setText("${binding.userNumber.text}${button.text}")
        // Moves the cursor to the end so the next appended digit follows the last one.
        binding.userNumber.setSelection(binding.userNumber.text.length)
    }
}

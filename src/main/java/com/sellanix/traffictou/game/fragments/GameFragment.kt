package com.sellanix.traffictou.game.fragments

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

    var countdownMillis: Long = 1_000L
    var timer: CountDownTimer? = null
    var score: Int = 0
    var level: Int = 0
    val history = ArrayList<Long>()
    var isEnabled: Boolean = true
    val binding: FragmentGameBinding by viewBinding(FragmentBindingFactory(0))

    override fun gMEDiGSCMHeDtPUhgNHG(view: View) {
        binding.apply {
            // The second argument is the code the listener acts on; clear, delete and back use 10,
            // 11 and 12.
            zeroBtn.setOnClickListener(GameButtonListener(this@GameFragment, 0))
            oneBtn.setOnClickListener(GameButtonListener(this@GameFragment, 1))
            twoBtn.setOnClickListener(GameButtonListener(this@GameFragment, 2))
            threeBtn.setOnClickListener(GameButtonListener(this@GameFragment, 3))
            inputLayout.setOnClickListener(GameButtonListener(this@GameFragment, 4))
            fiveBtn.setOnClickListener(GameButtonListener(this@GameFragment, 5))
            sixBtn.setOnClickListener(GameButtonListener(this@GameFragment, 6))
            sevenBtn.setOnClickListener(GameButtonListener(this@GameFragment, 7))
            eightBtn.setOnClickListener(GameButtonListener(this@GameFragment, 8))
            nineBtn.setOnClickListener(GameButtonListener(this@GameFragment, 9))
            clear.setOnClickListener(GameButtonListener(this@GameFragment, 10))
            deleteBtn.setOnClickListener(GameButtonListener(this@GameFragment, 11))
            back.setOnClickListener(GameButtonListener(this@GameFragment, 12))
        }
        // The round starts only after every listener is attached.
        startGame()
    }

    fun startGame() {
        score = 0
        binding.score.text = "SCORE\n $score"
        // Input field and keypad stay hidden while the countdown runs, so only the number to
        // remember is on screen.
        binding.inputLayout.visibility = View.INVISIBLE
        Toast.makeText(snVmRMeieBchJSfOwEgo(), "Remember the number quickly!", Toast.LENGTH_SHORT).show()
        binding.userInput.visibility = View.INVISIBLE
        binding.keypad.visibility = View.INVISIBLE
        // Each call builds a fresh timer from countdownMillis, 1000 ms unless changed.
        timer = GameCountdownTimer(this, countdownMillis)
        timer?.start()
    }

    fun appendInput(button: Button){
        // Appends the button's label to the current text, e.g. "12" plus "3" gives "123".
        binding.userInput.setText("${binding.userInput.text}${button.text}")
        // Moves the cursor to the end so the next digit lands after the last one.
        binding.userInput.setSelection(binding.userInput.text.length)
    }
}

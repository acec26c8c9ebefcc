/*
 * Handles taps on the game screen, with the index fixed when the listener is built. 0 pops the
 * back stack, 3 removes the last typed character, 4 calls the fragment's startGame, and every
 * other index passes one digit button to the fragment's appendInput.
 */
package game.timer

import android.view.View
import android.widget.Toast
import com.sellanix.traffictou.game.fragments.GameFragment
import androidx.navigation.fragment.NavHostFragment as NavigationHelper

// Index selects the action: back, a digit key, delete or start
class GameButtonListener(val fragment: GameFragment, val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        with(fragment) {
            when (index) {
                // Returns to whatever destination lies below this fragment in the NavController
                // that owns it.
                0 -> NavigationHelper.findNavController(fragment).popBackStack()
                // The index-to-button mapping is 1 gives button8, 2 gives button9, 5 through 11
                // give button0 through button6, and any other value, such as 12 or -1, gives
                // button7.
                1 -> appendInput(binding.button8)
                2 -> appendInput(binding.button9)
                // With text "405" the field becomes "40"; empty text shows a short toast instead,
                // so the substring call never runs with an end index of -1.
                3 -> binding.userNumber.text.toString().let {
                    if (it.isNotEmpty())
                        binding.userNumber.setText(it.substring(0, it.length - 1))
                    else Toast.makeText(requireContext(), "There aren't numbers!", Toast.LENGTH_SHORT)
                        .show()
                }
                4 -> startGame()
                5 -> appendInput(binding.button0)
                6 -> appendInput(binding.button1)
                7 -> appendInput(binding.button2)
                8 -> appendInput(binding.button3)
                9 -> appendInput(binding.button4)
                10 -> appendInput(binding.button5)
                11 -> appendInput(binding.button6)
                else -> appendInput(binding.button7)
            }
        }
    }
}

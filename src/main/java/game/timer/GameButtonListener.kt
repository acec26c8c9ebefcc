package game.timer

import android.view.View
import android.widget.Toast
import com.sellanix.traffictou.game.fragments.GameFragment
import navigation.NavigationHelper

// Index selects the action: back, a digit key, delete or start
class GameButtonListener(val fragment: GameFragment, val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        with(fragment) {
            when (index) {
                0 -> NavigationHelper.findNavController(fragment).popBackStack()
                // Indices are not in digit order: 1 and 2 append button8 and button9, 5 through 11
                // append button0 through button6, and any other index appends button7.
                1 -> appendInput(getBinding2().button8)
                2 -> appendInput(getBinding2().button9)
                // Delete drops the last character. On empty input it only shows a toast, so
                // substring never gets a negative end.
                3 -> getBinding2().userNumber.text.toString().let {
                    if (it.isNotEmpty())
                        getBinding2().userNumber.setText(it.substring(0, it.length - 1))
                    else Toast.makeText(requireContext(), "There aren't numbers!", Toast.LENGTH_SHORT)
                        .show()
                }
                4 -> startGame()
                5 -> appendInput(getBinding2().button0)
                6 -> appendInput(getBinding2().button1)
                7 -> appendInput(getBinding2().button2)
                8 -> appendInput(getBinding2().button3)
                9 -> appendInput(getBinding2().button4)
                10 -> appendInput(getBinding2().button5)
                11 -> appendInput(getBinding2().button6)
                else -> appendInput(getBinding2().button7)
            }
        }
    }
}

package listeners

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import com.sellanix.traffictou.R
import com.sellanix.traffictou.game.fragments.GameFragment

/** Checks the answer once it has as many digits as the last number shown. */
class GameTextWatcher(val index: Int, val fragment: GameFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        with(fragment) {
            val shown = history.lastOrNull()?.toString() ?: return
            if (!isEnabled || s.length < shown.length) return
            // One check per round: the other watchers and the clearing below see input disabled.
            isEnabled = false
            val right = s.toString() == shown
            binding.userNumber.setText("")
            if (right) {
                val raised = score + 1
                level++
                startGame()
                score = raised
                binding.txtScore.text = "SCORE\n $score"
            } else {
                binding.tableLayout.visibility = View.INVISIBLE
                Toast.makeText(requireContext(), R.string.game_wrong, Toast.LENGTH_SHORT).show()
            }
        }
    }
}

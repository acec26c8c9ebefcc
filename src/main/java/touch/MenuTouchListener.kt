/*
 * Navigates to the game destination when a touch on the menu ends.
 */
package touch

import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.sellanix.traffictou.R

/** A touch on the menu opens the game. */
class MenuTouchListener(val index: Int, val fragment: Fragment) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            NavHostFragment.findNavController(fragment).navigate(R.id.gameFragment)
        }
        // Returning true consumes every event, including the down, so that the up event is still
        // delivered to this listener.
        return true
    }
}

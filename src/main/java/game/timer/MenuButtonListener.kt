/*
 * Handles menu taps with one fixed action chosen when the listener is built. The quit path first
 * finishes the activity stack and then kills the process.
 */
package game.timer

import android.view.View
import com.sellanix.traffictou.R
import com.sellanix.traffictou.game.fragments.MenuFragment
import androidx.navigation.fragment.NavHostFragment as NavigationHelper

// Index 0 quits the app, any other index opens the information screen
class MenuButtonListener(val fragment: MenuFragment, val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        with(fragment) {
            when (index) {
                0 -> {
                    // finishAffinity finishes this activity and those below it in the task that
                    // share its affinity; killProcess then ends the process whose id the
                    // fragment's processId holds.
                    requireActivity().finishAffinity()
                    android.os.Process.killProcess(this.processId)
                }
                else -> {
                    // Navigates through this fragment's NavController to the informationFragment
                    // destination.
                    NavigationHelper.findNavController(fragment)
                        .navigate(R.id.informationFragment)
                }
            }
        }
    }
}

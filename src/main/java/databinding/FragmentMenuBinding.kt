/*
 * Holds the menu's exit and information buttons and its start text view.
 */
package databinding

import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import binding.LayoutBinding

class FragmentMenuBinding(
    val btnExit: AppCompatButton,
    val btnInformation: AppCompatButton,
    val tvStart: TextView,
) : LayoutBinding

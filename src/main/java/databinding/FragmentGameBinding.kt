/*
 * Holds the game layout's views: ten digit buttons and delete for typing a number, start and back
 * buttons, the shown number and score texts, the answer field and the keypad table.
 * GameTextWatcher reads userNumber, txtScore and tableLayout.
 */
package databinding

import android.widget.Button
import android.widget.EditText
import android.widget.TableLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import binding.LayoutBinding

class FragmentGameBinding(
    val btnBack: AppCompatButton,
    val btnStart: Button,
    val button0: Button,
    val button1: Button,
    val button2: Button,
    val button3: Button,
    val button4: Button,
    val button5: Button,
    val button6: Button,
    val button7: Button,
    val button8: Button,
    val button9: Button,
    val delete: Button,
    val tableLayout: TableLayout,
    val txtNumber: TextView,
    val txtScore: TextView,
    val userNumber: EditText,
) : LayoutBinding

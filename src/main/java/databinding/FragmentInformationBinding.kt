/*
 * Holds the information screen's only bound view, its back button.
 */
package databinding

import androidx.appcompat.widget.AppCompatButton
import binding.LayoutBinding

class FragmentInformationBinding(val btnBack: AppCompatButton) : LayoutBinding

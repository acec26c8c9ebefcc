/*
 * Builds a binding object from a fragment's already-created view tree, with the branch fixed by
 * the index given at construction. Each branch looks up every child view its layout needs, one
 * after another in a fixed order, and throws on the first one that is missing or of the wrong
 * class, so a binding is returned only when the whole set is present. Some views are checked but
 * not stored, and the root view must be a ConstraintLayout. Because the class is itself a function
 * from Fragment to LayoutBinding, it can be passed wherever such a function is expected. Each call
 * constructs a new binding from the fragment's current view.
 */
package game.timer

import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import binding.LayoutBinding
import com.sellanix.traffictou.R
import databinding.FragmentGameBinding
import databinding.FragmentInformationBinding
import databinding.FragmentMenuBinding
import androidx.viewbinding.ViewBindings as ChildViews

// Binds the views of the game (0), information (1) or menu (other) layout
class FragmentBindingFactory(val index: Int) : (Fragment) -> LayoutBinding {
    /**
     * Lets the factory be called like a function; it only forwards to bindViews, so both entry
     * points give the same result.
     */
    override fun invoke(t: Fragment) = bindViews(t)
    /**
     * Must run while the fragment has a view: requireView throws IllegalStateException when
     * getView would return null, such as before onCreateView has returned or after onDestroyView.
     */
    fun bindViews(fragment: Fragment): LayoutBinding {
        // Only 0 and 1 are matched exactly, so negative values such as -1 and larger ones such as
        // 5 both build the menu binding.
        return when (index) {
            0 -> {
                // Inside with, both resources and the lookups refer to the root view, so the error
                // messages turn ids into names through the root's Resources.
                with(fragment.requireView()) {
                    // Every lookup follows this pattern: a null result throws NullPointerException
                    // with the fixed prefix followed by the id's resource name, while a view of
                    // another class throws ClassCastException from the cast before the null check
                    // is reached.
                    val btnBack = ChildViews.findChildViewById(this, R.id.btnBack) as AppCompatButton? ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            resources.getResourceName(R.id.btnBack)
                        )
                    )
                    // Only btnBack must be an AppCompatButton; btnStart, the ten digit buttons and
                    // delete need only be a Button or a subclass of it.
                    val btnStart = ChildViews.findChildViewById(this, R.id.btnStart) as Button? ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            resources.getResourceName(R.id.btnStart)
                        )
                    )
                    // The digit buttons are checked from button0 up to button9, so when several
                    // are absent the message names the lowest; with button3 and button7 both
                    // missing, it ends in button3's resource name.
                    val button0 = ChildViews.findChildViewById(this, R.id.button0) as Button? ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            resources.getResourceName(R.id.button0)
                        )
                    )
                    val button1 = ChildViews.findChildViewById(this, R.id.button1) as Button? ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            resources.getResourceName(R.id.button1)
                        )
                    )
                    val button2 = ChildViews.findChildViewById(this, R.id.button2) as Button? ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            resources.getResourceName(R.id.button2)
                        )
                    )
                    val button3 = ChildViews.findChildViewById(this, R.id.button3) as Button? ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            resources.getResourceName(R.id.button3)
                        )
                    )
                    val button4 = ChildViews.findChildViewById(this, R.id.button4) as Button? ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            resources.getResourceName(R.id.button4)
                        )
                    )
                    val button5 = ChildViews.findChildViewById(this, R.id.button5) as Button? ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            resources.getResourceName(R.id.button5)
                        )
                    )
                    val button6 = ChildViews.findChildViewById(this, R.id.button6) as Button? ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            resources.getResourceName(R.id.button6)
                        )
                    )
                    val button7 = ChildViews.findChildViewById(this, R.id.button7) as Button? ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            resources.getResourceName(R.id.button7)
                        )
                    )
                    val button8 = ChildViews.findChildViewById(this, R.id.button8) as Button? ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            resources.getResourceName(R.id.button8)
                        )
                    )
                    val button9 = ChildViews.findChildViewById(this, R.id.button9) as Button? ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            resources.getResourceName(R.id.button9)
                        )
                    )
                    val delete = ChildViews.findChildViewById(this, R.id.delete) as Button? ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            resources.getResourceName(R.id.delete)
                        )
                    )
                    // Required to exist, but not kept in the binding
                    ChildViews.findChildViewById(this, R.id.imageView) as ImageView? ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            resources.getResourceName(R.id.imageView)
                        )
                    )
                    // linearLayout is likewise discarded after the check, yet a layout without it
                    // still makes this branch throw.
                    ChildViews.findChildViewById(this, R.id.linearLayout) as LinearLayout? ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            resources.getResourceName(R.id.linearLayout)
                        )
                    )
                    // tableLayout must be a TableLayout, so replacing it with another ViewGroup in
                    // the layout fails here with ClassCastException.
                    val tableLayout = ChildViews.findChildViewById(this, R.id.tableLayout) as TableLayout? ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            resources.getResourceName(R.id.tableLayout)
                        )
                    )
                    val txtNumber = ChildViews.findChildViewById(this, R.id.txtNumber) as TextView? ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            resources.getResourceName(R.id.txtNumber)
                        )
                    )
                    val txtScore = ChildViews.findChildViewById(this, R.id.txtScore) as TextView? ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            resources.getResourceName(R.id.txtScore)
                        )
                    )
                    val userNumber = ChildViews.findChildViewById(this, R.id.userNumber) as EditText? ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            resources.getResourceName(R.id.userNumber)
                        )
                    )
                    // The root must be a ConstraintLayout
                    this as ConstraintLayout
                    // The seventeen arguments are positional and many share the Button type, so
                    // reordering them would still compile but put views into the wrong fields;
                    // imageView and linearLayout are not passed.
                    FragmentGameBinding(
                        btnBack,
                        btnStart,
                        button0,
                        button1,
                        button2,
                        button3,
                        button4,
                        button5,
                        button6,
                        button7,
                        button8,
                        button9,
                        delete,
                        tableLayout,
                        txtNumber,
                        txtScore,
                        userNumber,
                    )
                } //view ends
            }
            // The information layout needs only btnBack and imageView, and btnBack is the single
            // view kept.
            1 -> {
                with(fragment.requireView()) {
                    val btnBack = ChildViews.findChildViewById(this, R.id.btnBack) as AppCompatButton? ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            resources.getResourceName(R.id.btnBack)
                        )
                    )
                    // Required to exist, but not kept in the binding
                    ChildViews.findChildViewById(this, R.id.imageView) as ImageView? ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            resources.getResourceName(R.id.imageView)
                        )
                    )
                    // The root must be a ConstraintLayout
                    this as ConstraintLayout
                    FragmentInformationBinding(
                        btnBack,
                    )
                } //view ends
            }
            else -> {
                // The menu branch requires btnExit and btnInformation as AppCompatButtons,
                // imageView and ivPlay as ImageViews, and tvStart as a TextView.
                with(fragment.requireView()) {
                    val btnExit = ChildViews.findChildViewById(this, R.id.btnExit) as AppCompatButton? ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            resources.getResourceName(R.id.btnExit)
                        )
                    )
                    val btnInformation = ChildViews.findChildViewById(this, R.id.btnInformation) as AppCompatButton? ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            resources.getResourceName(R.id.btnInformation)
                        )
                    )
                    // Required to exist, but not kept in the binding
                    ChildViews.findChildViewById(this, R.id.imageView) as ImageView? ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            resources.getResourceName(R.id.imageView)
                        )
                    )
                    // ivPlay is checked and then dropped, so it cannot be reached through the
                    // returned binding.
                    ChildViews.findChildViewById(this, R.id.ivPlay) as ImageView? ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            resources.getResourceName(R.id.ivPlay)
                        )
                    )
                    // tvStart is kept only as a TextView, so any AppCompatButton or EditText
                    // placed under that id also passes this cast.
                    val tvStart = ChildViews.findChildViewById(this, R.id.tvStart) as TextView? ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            resources.getResourceName(R.id.tvStart)
                        )
                    )
                    // The root must be a ConstraintLayout
                    this as ConstraintLayout
                    // btnExit and btnInformation share a type, so swapping these two arguments
                    // would compile yet bind each button to the other's field.
                    FragmentMenuBinding(
                        btnExit,
                        btnInformation,
                        tvStart,
                    )
                } //view ends
            }
        } //index ends
    } //bindViews ends

} //class ends

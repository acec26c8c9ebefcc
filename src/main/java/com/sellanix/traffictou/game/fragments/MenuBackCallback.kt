package androidx.activity

import androidx.fragment.app.Fragment

/** Back on the menu closes the game's task. */
class kRrBGYKvspvySEmJpmJR_2(val fragment: Fragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.requireActivity().finishAffinity()
    }
}

package com.sellanix.traffictou.game.fragments

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/** Back on the menu closes the game's task. */
class MenuBackCallback(val fragment: Fragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.requireActivity().finishAffinity()
    }
}

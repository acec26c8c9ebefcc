/*
 * Drives the main menu. On view creation it registers a back-press callback, a touch listener on
 * the whole view, and click listeners for exit and information, each given this fragment. It then
 * starts two endless reversing animations on tvStart. Both are kept in pulse so onDestroyView can
 * cancel them.
 */
package com.sellanix.traffictou.game.fragments

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.sellanix.traffictou.R
import databinding.FragmentMenuBinding
import game.timer.FragmentBindingFactory
import game.timer.MenuButtonListener
import touch.MenuTouchListener
import viewbinding.viewBinding

class MenuFragment : Fragment(R.layout.fragment_menu) {
    private val binding: FragmentMenuBinding by viewBinding(FragmentBindingFactory(2))
    /**
     * Read once when the fragment is constructed, not each time a view is created.
     */
    val processId = android.os.Process.myPid()
    private var pulse: List<ObjectAnimator> = emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not stack duplicate callbacks.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, MenuBackCallback(this))
        view.setOnTouchListener(MenuTouchListener(1, this))

        binding.apply {
            btnExit.setOnClickListener(MenuButtonListener(this@MenuFragment, 0))
            btnInformation.setOnClickListener(MenuButtonListener(this@MenuFragment, 1))

            // Text size pulses between 35 and 40, 600 ms each way, until the view is destroyed.
            val animator = ObjectAnimator.ofFloat(tvStart, "textSize", 35f, 40f).apply {
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.REVERSE
                duration = 600
            }
            animator.start()

            // Alpha runs from 0.1 to 1.0 on the same 600 ms reversing cycle, so the text fades as
            // it shrinks and brightens as it grows.
            val alphaAnimator = ObjectAnimator.ofFloat(tvStart, "alpha", 0.1f, 1.0f).apply {
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.REVERSE
                duration = 600
            }
            alphaAnimator.start()
            pulse = listOf(animator, alphaAnimator)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without cancelling, the infinite animators would keep running against tvStart after the
        // view is destroyed.
        pulse.forEach { it.cancel() }
    }
}

/*
 * Shows the information screen and wires its back button to an InformationButtonListener, which
 * receives code 6 and this fragment.
 */
package com.sellanix.traffictou.game.fragments

import listeners.InformationButtonListener
import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.View
import com.sellanix.traffictou.R
import databinding.FragmentInformationBinding
import game.timer.FragmentBindingFactory
import viewbinding.viewBinding

class InformationFragment : Fragment(R.layout.fragment_information) {

    /**
     * The binding comes from FragmentBindingFactory with index 1, while the game and menu screens
     * pass 0 and 2.
     */
    private val binding: FragmentInformationBinding by viewBinding(FragmentBindingFactory(1))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            btnBack.setOnClickListener(InformationButtonListener(6, this@InformationFragment))
        }
    }

}

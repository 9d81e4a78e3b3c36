/*
 * Shows the static page fragment_more_infor_1, whose back button calls navigateUp to return to the
 * destination that opened it.
 */
package com.cyvara.screenrecorder.videorecorder.privacy

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ids.ViewIds
import com.cyvara.screenrecorder.videorecorder.R

class MoreInfo1Fragment : Fragment(R.layout.fragment_more_infor_1) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBackButton()
    }

    private fun setupBackButton() {
        requireView().findViewById<TextView>(ViewIds.backButton)
            .setOnClickListener { findNavController().navigateUp() }
    }
}

/*
 * Bottom-sheet dialog built on BaseBottomSheetDialogFragment with the exit layout; its only wiring
 * hands exit button clicks to an ExitDialogButtonListener that receives this fragment.
 */
package com.zendavia.jedy_core_sdk.ui

import android.os.Bundle
import android.view.View
import databinding.ExitDialogBinding
import com.zendavia.jedy_core_sdk.ui.base.BaseBottomSheetDialogFragment
import com.raltevo.englishtogujaratitranslation.R
import offerpage.ExitDialogButtonListener

class ExitDialogFragment :
    BaseBottomSheetDialogFragment<ExitDialogBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            exitButton.setOnClickListener(ExitDialogButtonListener(this@ExitDialogFragment))
        }
    }

    override fun getLayoutId(): Int = R.layout.zendavia_dialog_fragment_exit

    override fun isExpanded(): Boolean = true

    companion object {
        /**
         * Tag is the class name plus ".TAG", e.g.
         * "com.zendavia.jedy_core_sdk.ui.ExitDialogFragment.TAG".
         */
        val TAG = ExitDialogFragment::class.java.name + ".TAG"
    }
}

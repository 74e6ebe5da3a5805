/*
 * Base for the SDK's bottom sheets. onCreateView inflates getLayoutId() through data binding and
 * keeps the binding, and onStart applies the two subclass hooks once the dialog exists. Both hooks
 * default to false, so a subclass that overrides nothing gets a sheet that ignores outside touches
 * and keeps the behaviour's own starting state.
 */
package com.zendavia.jedy_core_sdk.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.core.MatrixUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet whose content is the data-binding layout named by getLayoutId(). Subclasses choose
 * whether it opens fully expanded and whether a touch outside cancels it.
 */
abstract class BaseBottomSheetDialogFragment<B : ViewDataBinding> : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: B
        private set

    @LayoutRes
    abstract fun getLayoutId(): Int

    open fun isExpanded(): Boolean = false

    open fun isCancelableOnTouchOutside(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog is shown by now and the content sits inside the sheet's CoordinatorLayout.
        dialog?.setCanceledOnTouchOutside(isCancelableOnTouchOutside())
        if (isExpanded()) {
            // If there is no view or no behaviour is found, the safe calls skip the assignment and
            // the sheet's state is left unchanged.
            view?.let { MatrixUtils.findBottomSheetBehavior(it) }?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}

/*
 * Base for the SDK's dialogs: onCreateView inflates the subclass's layout through DataBindingUtil,
 * without attaching it to the container, and returns its root as the dialog content.
 */
package com.zendavia.jedy_core_sdk.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

/**
 * Dialog fragment whose content is the data-binding layout named by getLayoutId(); the binding is
 * available from onViewCreated on.
 */
abstract class BaseDialogFragment<B : ViewDataBinding> : DialogFragment() {

    /**
     * Reassigned on every onCreateView, so after the view is recreated it points to the new views;
     * reading it before the first inflate throws.
     */
    lateinit var binding: B
        private set

    @LayoutRes
    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }
}

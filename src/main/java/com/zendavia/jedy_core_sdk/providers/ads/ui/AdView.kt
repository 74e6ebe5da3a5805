/*
 * Builds an ad slot from XML: the constructor reads placement, style and size attributes, then
 * launches an AdViewLoader in the owner's lifecycle scope to fill this container.
 */
package com.zendavia.jedy_core_sdk.providers.ads.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ads.AdStyle
import ads.AdViewLoader
import ads.ownerOf
import androidx.lifecycle.lifecycleScope
import com.raltevo.englishtogujaratitranslation.R
import kotlinx.coroutines.launch

class AdView: FrameLayout {

    companion object {
        const val DEFAULT_STYLE: Int = 0
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.AdView,
            DEFAULT_STYLE, DEFAULT_STYLE
        )
        try {
            val placementId = typedArray.getInteger(R.styleable.AdView_adPlacement, DEFAULT_STYLE)
            // The stored integer indexes AdStyle by position, so 0 picks the first value, and a
            // number past the last entry throws.
            val style = AdStyle.values()[typedArray.getInteger(R.styleable.AdView_adStyle, DEFAULT_STYLE)]
            // These are pixel sizes truncated to Int, and 0 when unset.
            val width = typedArray.getDimension(R.styleable.AdView_adViewWidth, 0f).toInt()
            val height = typedArray.getDimension(R.styleable.AdView_adViewHeight, 0f).toInt()

            val owner = ownerOf(context = context)
            // Loading runs asynchronously under the owner's lifecycle, so the constructor returns
            // before the ad arrives.
            owner.lifecycleScope.launch(
                block = AdViewLoader(
                    placementId = placementId,
                    container = this@AdView,
                    style = style,
                    width = width,
                    height = height,
                    context = context
                )
            )
        } finally {
            // This runs in finally, so the attribute array is released even when reading throws.
            typedArray.recycle()
        }
    }
}

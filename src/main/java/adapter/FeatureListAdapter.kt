/*
 * Binds a list of strings to RecyclerView rows. Each submitted string gets a row inflated from the
 * given layout and is written into that row's text view, and list updates are diffed by plain
 * string equality.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.raltevo.englishtogujaratitranslation.R

/**
 * Shows the offer features, one row of [itemLayoutId] each; the row's `feature_text` holds the text.
 */
class FeatureListAdapter(
    @LayoutRes private val itemLayoutId: Int
) : ListAdapter<String, FeatureListAdapter.FeatureViewHolder>(FeatureDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(itemLayoutId, parent, false)
        return FeatureViewHolder(view)
    }

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        holder.featureText.text = getItem(position)
    }

    class FeatureViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes holder creation throw at once when the row layout has no feature_text view.
         */
        val featureText: TextView = view.findViewById<TextView>(R.id.feature_text)!!
    }

    private object FeatureDiff : DiffUtil.ItemCallback<String>() {
        /**
         * Identity and contents both use string equality, so two equal strings count as the same
         * row and an edited string diffs as a remove plus an insert.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem

        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }
}

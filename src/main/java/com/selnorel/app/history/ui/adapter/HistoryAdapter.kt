/*
 * Shows a mixed list of date headers and history entries in a RecyclerView and forwards row taps
 * and menu choices to a registered callback. The HistoryModel list is filled either with
 * ready-made models or by wrapping plain entries as items, and every change refreshes the whole
 * list. Each model's type picks the layout when a holder is created. The inner ViewHolder reads
 * the same model again at bind time to fill either a date label or a title, host, favicon and
 * click handlers.
 */
package com.selnorel.app.history.ui.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu

import androidx.recyclerview.widget.RecyclerView

import com.selnorel.app.base.BaseViewHolder
import com.selnorel.app.browser.R
import com.selnorel.app.global.faviconLocation
import com.selnorel.app.global.getBaseHost
import com.selnorel.app.global.image.GlideApp
import com.selnorel.app.history.db.HistoryEntity
import com.selnorel.app.history.ui.model.HistoryModel
import com.selnorel.app.history.ui.model.HistoryType
import com.selnorel.app.utils.DateManager

import android.widget.TextView

import timber.log.Timber

/**
 * Each access runs a fresh findViewById on the row, so these only work on rows whose inflated
 * layout contains that id.
 */
private val View.dateText: TextView get() = findViewById(R.id.dateText)
private val View.title: TextView get() = findViewById(R.id.title)
private val View.url: TextView get() = findViewById(R.id.url)
private val View.favicon: ImageView get() = findViewById(R.id.favicon)
private val View.overflowMenu: ImageView get() = findViewById(R.id.overflowMenu)

class HistoryAdapter(
    private val data: MutableList<HistoryModel> = mutableListOf()
) : RecyclerView.Adapter<BaseViewHolder>() {

    // Stays null until setCallback runs, and until then row taps and menu choices do nothing
    // beyond logging.
    private var callback: Callback? = null

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        return holder.onBind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Both layouts share one ViewHolder class, and what it binds is chosen later from the
        // model's type, not from this view type.
        val type = HistoryType.fromInt(viewType)
        val view: ViewHolder = when (type) {
            HistoryType.DATE_HISTORY -> {
                ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.view_history_date_entry, parent, false)
                )
            }
            else -> {
                ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.view_history_item_entry, parent, false)
                )
            }
        }
        return view
    }

    override fun getItemViewType(position: Int): Int {
        // A model without a type, or a type without a numeric code, falls back to the base
        // adapter's default view type.
        return data[position].type?.historyType ?: super.getItemViewType(position)
    }

    internal fun setCallback(callback: Callback) {
        this.callback = callback
    }

    internal fun addDataToList(position: Int, model: HistoryModel) {
        // Position must lie between 0 and the current size or add throws
        // IndexOutOfBoundsException, and afterwards every row is rebound, not just the new one.
        data.add(position, model)
        notifyDataSetChanged()
    }

    internal fun clearDataToList() {
        data.clear()
        notifyDataSetChanged()
    }

    internal fun setHistoryList(histories: List<HistoryEntity>?) {
        data.clear()
        if (histories != null) {
            // Null input only empties the list. After the clear, each index i equals the current
            // size, so add(i, …) appends in order, and every entry becomes an item row with no
            // date headers.
            for (i in histories.indices) {
                data.add(i, HistoryModel(HistoryType.HISTORY_ITEM, histories[i]))
            }
        }
        notifyDataSetChanged()
    }

    internal fun addDataToList(data: List<HistoryModel>) {
        // Copies the elements into the adapter's own list, so later changes to the passed list do
        // not reach the adapter unless this is called again.
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    private fun parseDisplayUrl(urlString: String) = Uri.parse(urlString).getBaseHost() ?: urlString

    fun showOverFlowMenu(overflowMenu: ImageView, history: HistoryEntity) {
        val menu = PopupMenu(overflowMenu.context, overflowMenu)
        menu.inflate(R.menu.history_individual_overflow_menu)
        menu.setOnMenuItemClickListener {
            return@setOnMenuItemClickListener when (it.itemId) {
                R.id.delete -> {
                    Timber.d("history deleted: ${history.id}")
                    callback?.deleteHistory(history)
                    true
                }
                R.id.edit -> {
                    Timber.d("history edited: ${history.id}")
                    callback?.editHistory(history)
                    true
                }
                else -> false
            }
        }
        menu.show()
    }

    inner class ViewHolder(view: View) : BaseViewHolder(view) {
        override fun onBind(position: Int) {
            super.onBind(position)
            val data = data[position]
            val item: HistoryEntity? = data.historyEntity
            when (data.type) {
                HistoryType.DATE_HISTORY -> {
                    val today = DateManager.getCurrentDate()
                    val yesterday = DateManager.getYesterdayDate()

                    Timber.d("today: $today")
                    // The stored date string is compared with today's and yesterday's strings
                    // ignoring case, so all of them must share one format. For example, a header
                    // whose date equals today's string reads "Today, " followed by that date, and
                    // any other date is shown as is.
                    when (today.equals(item?.date, ignoreCase = true)) {
                        true -> itemView.dateText.text = "Today, ${item?.date}"
                        false -> {
                            when (yesterday.equals(item?.date, ignoreCase = true)) {
                                true -> itemView.dateText.text = "Yesterday, ${item?.date}"
                                false -> itemView.dateText.text = "${item?.date}"
                            }
                        }
                    }

                }
                else -> {
                    itemView.title.text = item?.title
                    itemView.url.text = item?.url?.let { parseDisplayUrl(it) }

                    // A missing URL gives a null favicon model, so Glide shows the error drawable,
                    // while the placeholder covers the time a real favicon is loading.
                    val favicon = item?.url?.let { Uri.parse(it).faviconLocation() }
                    GlideApp.with(itemView)
                        .load(favicon)
                        .placeholder(R.drawable.ic_globe_gray_16dp)
                        .error(R.drawable.ic_globe_gray_16dp)
                        .into(itemView.favicon)

                    // Listeners are set again on each bind, so a recycled holder always acts on
                    // the entry it now shows, not the one it held before.
                    itemView.overflowMenu.setOnClickListener {
                        item?.let { history -> showOverFlowMenu(itemView.overflowMenu, history) }
                    }

                    itemView.setOnClickListener {
                        item?.let { history -> callback?.itemSelected(history) }
                    }
                }
            }

        }

        override fun clear() {

        }

    }

    interface Callback {
        fun itemSelected(history: HistoryEntity)
        fun deleteHistory(history: HistoryEntity)
        fun editHistory(history: HistoryEntity)
    }
}

/*
 * Backs a RecyclerView in which date header rows and download item rows share one list of
 * DownloadsModel entries. Callers fill the list through setDownloadsList, which wraps each entity
 * as an item row, or through the addDataToList overloads, which take ready-made models. Each
 * change redraws everything with notifyDataSetChanged. The inner ViewHolder reads the model at its
 * position and renders a header or an item by model type. It sends taps and overflow-menu choices
 * to the Callback registered with setCallback; with no callback, they do nothing.
 */
package com.selnorel.app.download.ui.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.selnorel.app.base.BaseViewHolder
import com.selnorel.app.browser.R
import com.selnorel.app.download.db.DownloadsEntity
import com.selnorel.app.download.ui.model.DownloadsModel
import com.selnorel.app.download.ui.model.DownloadsType
import com.selnorel.app.global.faviconLocation
import com.selnorel.app.global.getBaseHost
import com.selnorel.app.global.image.GlideApp
import com.selnorel.app.utils.DateManager

import timber.log.Timber

class DownloadsAdapter(
        private val data: MutableList<DownloadsModel> = mutableListOf()
) : RecyclerView.Adapter<BaseViewHolder>() {

    interface Callback {
        fun itemSelected(download: DownloadsEntity)

        fun editDownload(download: DownloadsEntity)

        fun deleteDownload(download: DownloadsEntity)
    }

    private var callback: Callback? = null

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    /**
     * Both layouts use the same ViewHolder class. The chosen layout only supplies the views that
     * onBind later looks up by id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view: View
        val type = DownloadsType.fromInt(viewType)

        return when (type) {
            DownloadsType.DATE_DOWNLOADS -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_downloads_date_entry, parent, false)
                ViewHolder(view)

            }
            else -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_downloads_item_entry, parent, false)
                ViewHolder(view)
            }
        }

    }

    override fun getItemViewType(position: Int): Int {
        // A model with a null type falls back to the base adapter's view type, which
        // onCreateViewHolder then passes through DownloadsType.fromInt.
        return data[position].type?.downloadsType ?: return super.getItemViewType(position)

    }

    internal fun setCallback(callback: Callback) {
        this.callback = callback
    }
    /**
     * This inserts at the given index and shifts later rows. The index must lie within 0..size, or
     * add throws.
     */
    internal fun addDataToList(position: Int, model: DownloadsModel) {
        data.add(position, model)
        this.notifyDataSetChanged()
    }

    internal fun clearDataToList() {
        data.clear()
        this.notifyDataSetChanged()
    }
    /**
     * A null list leaves the adapter empty. No date headers are built here, so a filtered list
     * shows only item rows.
     */
    internal fun setDownloadsList(downloads: List<DownloadsEntity>?) {
        data.clear()
        downloads?.let {
            for (i in 0 until downloads.size) {
                data.add(i, DownloadsModel(DownloadsType.ITEM_DOWNLOADS, downloads[i]))
            }
        }
        notifyDataSetChanged()
    }

    /**
     * The given models are copied into the adapter's own list, so later changes to the caller's
     * list are not seen.
     */
    internal fun addDataToList(data: List<DownloadsModel>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    inner class ViewHolder(view: View) : BaseViewHolder(view) {

        override fun onBind(position: Int) {
            super.onBind(position)

            // Both branches tolerate a null entity: a header then shows the text null, and an item
            // shows an empty title and url.
            val model: DownloadsModel = data[position]
            val downloadsEntity = model.downloadsEntity

            when (model.type) {
                DownloadsType.DATE_DOWNLOADS -> {
                    val today = DateManager.getCurrentDate()
                    val yesterday = DateManager.getYesterdayDate()
                    Timber.d("today: $today")

                    // For example, if the entity date equals today's date string, ignoring case,
                    // the header reads Today followed by that date. A match with yesterday's
                    // string reads Yesterday, and anything else shows the raw date.
                    if (today.equals(downloadsEntity?.date, true)) {
                        itemView.findViewById<AppCompatTextView>(R.id.dateText).text =
                            "Today, ${downloadsEntity?.date}"
                    } else if (yesterday.equals(downloadsEntity?.date, true)) {
                        itemView.findViewById<AppCompatTextView>(R.id.dateText).text =
                            "Yesterday, ${downloadsEntity?.date}"
                    } else {
                        itemView.findViewById<AppCompatTextView>(R.id.dateText).text =
                            downloadsEntity?.date.toString()
                    }
                }
                else -> {
                    itemView.findViewById<TextView>(R.id.title).text = downloadsEntity?.title
                    // This shows the base host when getBaseHost finds one, and otherwise the whole
                    // url string.
                    itemView.findViewById<TextView>(R.id.url).text = downloadsEntity?.url?.let { parseDisplayUrl(it) }
                    val location = downloadsEntity?.url?.let { Uri.parse(it).faviconLocation() }
                    GlideApp.with(itemView)
                        .load(location)
                        .placeholder(R.drawable.ic_globe_gray_16dp)
                        .error(R.drawable.ic_globe_gray_16dp)
                        .into(itemView.findViewById<ImageView>(R.id.favicon))

                    val overflowMenu: ImageView = itemView.findViewById(R.id.overflowMenu)

                    // Listeners are set again on every bind, which replaces those of the previous
                    // entity this recycled row showed.
                    overflowMenu.setOnClickListener {
                        downloadsEntity?.let {
                            showOverFlowMenu(overflowMenu, downloadsEntity)
                        }
                    }

                    itemView.setOnClickListener {
                        downloadsEntity?.let {
                            callback?.itemSelected(downloadsEntity)
                        }
                    }
                }
            }
        }
        override fun clear() {

        }
    }

    private fun parseDisplayUrl(urlString: String): String {
        val uri = Uri.parse(urlString)
        val host = uri.getBaseHost()
        return if (host != null) {
            host
        } else {
            urlString
        }
    }

    private fun showOverFlowMenu(overflowMenu: ImageView, download: DownloadsEntity) {
        val popup = PopupMenu(overflowMenu.context, overflowMenu)
        popup.inflate(R.menu.history_individual_overflow_menu)
        // Returning true marks the edit and delete choices as handled; any other item id returns
        // false.
        popup.setOnMenuItemClickListener {
            return@setOnMenuItemClickListener when (it.itemId) {
                R.id.edit -> {
                    Timber.d("history edited: ${download.id}")
                    callback?.editDownload(download)
                    true
                }
                R.id.delete -> {
                    Timber.d("history deleted: ${download.id}")
                    callback?.deleteDownload(download)
                    true
                }
                else -> false
            }
        }
        popup.show()
    }


}

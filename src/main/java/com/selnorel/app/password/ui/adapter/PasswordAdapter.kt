/*
 * Shows saved password entries in a RecyclerView, one row per entry, with the site's host, a
 * display URL and a favicon, and hands edit and delete choices to a registered Callback. The
 * adapter owns one mutable list, and its bulk setters replace that list and then redraw every row.
 * Tapping a row and choosing edit from its overflow menu both call viewPassword, while delete
 * calls deletePassword. Until setCallback is called the callback is null, so these taps do
 * nothing.
 */
package com.selnorel.app.password.ui.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selnorel.app.base.BaseViewHolder
import com.selnorel.app.browser.R
import com.selnorel.app.global.faviconLocation
import com.selnorel.app.global.getBaseHost
import com.selnorel.app.global.getBaseHostOnly
import com.selnorel.app.global.image.GlideApp
import com.selnorel.app.password.db.PasswordEntity

/**
 * This list is the only store for rows: getItemCount reads its size, and the inner ViewHolder
 * reads entries from it by position.
 */
class PasswordAdapter(private val data: MutableList<PasswordEntity> = mutableListOf()) : RecyclerView.Adapter<BaseViewHolder>() {

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_password_item_entry, parent, false))

    /**
     * The menu and row handlers use null-checked calls on this, so clicks made before a callback
     * is set are ignored.
     */
    private var callback: Callback? = null

    interface Callback {
        fun deletePassword(passwordEntity: PasswordEntity)

        fun viewPassword(passwordEntity: PasswordEntity)

    }


    internal fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /**
     * The position must lie in 0..size, or MutableList.add throws IndexOutOfBoundsException; every
     * row is redrawn, not only the inserted one.
     */
    internal fun addDataToList(position: Int, model: PasswordEntity) {
        data.add(position, model)
        notifyDataSetChanged()
    }

    internal fun clearDataToList() {
        data.clear()
        notifyDataSetChanged()
    }


    /**
     * A null list leaves the adapter empty. Because the list is cleared first, adding at index i
     * is the same as appending, so two entries land at 0 and then 1.
     */
    internal fun setPasswordList(data: List<PasswordEntity>?) {
        this.data.clear()
        data?.also {
            for (i in it.indices) {
                this.data.add(i, it[i])
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Does the same replacement as setPasswordList, but takes a non-null list and uses addAll.
     */
    internal fun addDataToList(data: List<PasswordEntity>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    private fun parseDisplayUrl(urlString: String): String {
        // When getBaseHost returns null, the raw string is shown unchanged.
        return Uri.parse(urlString).getBaseHost() ?: urlString
    }

    private fun showOverFlowMenu(overflowMenu: ImageView, passwordEntity: PasswordEntity) {
        val menu = PopupMenu(overflowMenu.context, overflowMenu)
        menu.inflate(R.menu.password_individual_overflow_menu)
        // Returns true for edit and delete to mark them handled, and false for any other item.
        menu.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.edit -> {
                    callback?.viewPassword(passwordEntity)
                    true
                }
                R.id.delete -> {
                    callback?.deletePassword(passwordEntity)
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
            val entity = data[position]
            // A null website leaves both text views with null text, which shows as empty.
            itemView.findViewById<TextView>(R.id.website_title).text = entity.website?.let {
                Uri.parse(it).getBaseHostOnly()
            }
            itemView.findViewById<TextView>(R.id.website_url).text = entity.website?.let {
                parseDisplayUrl(
                        it
                )
            }

            val uri = Uri.parse(entity.website).faviconLocation()
            // The gray globe icon shows while the favicon loads and stays if the load fails.
            GlideApp.with(itemView)
                    .load(uri)
                    .placeholder(R.drawable.ic_globe_gray_16dp)
                    .error(R.drawable.ic_globe_gray_16dp)
                    .into(itemView.findViewById(R.id.favicon))
            // Listeners are set again on every bind, so a recycled view always acts on the entity
            // it now shows.
            itemView.findViewById<ImageView>(R.id.overflowMenu).setOnClickListener {
                showOverFlowMenu(itemView.findViewById<ImageView>(R.id.overflowMenu), entity)
            }
            itemView.setOnClickListener {
                callback?.viewPassword(entity)
            }
        }

        /**
         * There is nothing to release.
         */
        override fun clear() {
        }
    }
}

package com.selnorel.app.base

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var currentPosition: Int = 0
        private set

    /**
     * Keeps the position and clears the row before the subclass binds it.
     */
    open fun onBind(position: Int) {
        currentPosition = position
        clear()
    }

    abstract fun clear()
}

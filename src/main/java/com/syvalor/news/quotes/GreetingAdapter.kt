/*
 * Fills a RecyclerView with one TextView per category name, in list order.
 */
package com.syvalor.news.quotes

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.uttar.news.R

class GreetingAdapter(private val context: Context, private val categories: ArrayList<String>) :
    RecyclerView.Adapter<GreetingAdapter.ViewHolder>() {

    class ViewHolder(val name: TextView) : RecyclerView.ViewHolder(name)

    /**
     * The cast needs item_greeting's root to be a TextView; any other root throws
     * ClassCastException when the first row is built.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(context).inflate(R.layout.item_greeting, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text = categories[position]
    }

    override fun getItemCount() = categories.size
}

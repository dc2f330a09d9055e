/*
 * Bare RecyclerView holder that keeps the row view, with no fields or bind step.
 */
package com.talrotor.apollo.page.news.adapter

import android.support.v7.widget.RecyclerView
import android.view.View

class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

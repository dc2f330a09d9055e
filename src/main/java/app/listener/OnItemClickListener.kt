/*
 * Callback fired when a list item is clicked, with its position and item.
 */
package app.listener

import android.view.View

interface OnItemClickListener<T> {
    fun onItemClick(v: View?, position: Int, item: T?)
}

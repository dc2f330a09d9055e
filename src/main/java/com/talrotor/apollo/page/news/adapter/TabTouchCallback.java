/*
 * ItemTouchHelper callback for the channel list that turns swiping off and lets a long press start
 * a drag when there is more than one item. Dragging is allowed only for positions 2 to viewType-1,
 * the movable channels in the user's group. onMove rejects any step whose source or target is 0, 1
 * or at or after the boundary, and otherwise hands the move to the adapter's onItemRangeChanged.
 * onSelectedChanged and clearView switch the dragged label to a red style and back.
 */
package com.talrotor.apollo.page.news.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.TextView;

import com.talrotor.apollo.cms.common.BaseListAdapter;
import com.talrotor.apollo.page.Drawables;
import com.talrotor.apollo.page.PageViewIds;

/**
 * 频道拖动事件处理
 */

public class TabTouchCallback extends ItemTouchHelper.Callback {

	private BaseListAdapter adapter;
	/**
	 * When false, drags are blocked in both getMovementFlags and onMove.
	 */
	private boolean draggable;

	public TabTouchCallback(BaseListAdapter adapter, boolean draggable) {
		this.adapter = adapter;
		this.draggable = draggable;
	}

	@Override
	public boolean isItemViewSwipeEnabled() {
		return false;
	}

	@Override
	public boolean isLongPressDragEnabled() {
		return adapter.getItemCount()>1;
	}

	@Override
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		int dragFlags = 0;
		int swipeFlags = 0;
		int viewType=adapter.getViewType();
		// With viewType 6, only positions 2 to 5 get drag flags; titles, the fixed channel and the
		// second group get none.
		if (viewHolder.getAdapterPosition() == 0 || viewHolder.getAdapterPosition() >=viewType||viewHolder.getAdapterPosition() == 1) {
			dragFlags = 0;
		} else {
			dragFlags =  ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN;
		}
		if(!draggable){
			dragFlags=0;
		}
		return makeMovementFlags(dragFlags, swipeFlags);
	}

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
		int viewType=adapter.getViewType();
		// The target is checked too because a dragged item can pass over a title, the fixed
		// channel or the second group.
		if (target.getAdapterPosition() == 1 || source.getAdapterPosition() == 1
				|| source.getAdapterPosition() == 0
				|| source.getAdapterPosition() >= viewType
				|| target.getAdapterPosition() >= viewType
				|| target.getAdapterPosition() == 0) 			return false;

		if(!draggable){
			return false;
		}
		adapter.onItemRangeChanged(source.getAdapterPosition(), target.getAdapterPosition());
		// The adapter applies the move and calls notifyItemMoved itself before this returns false.
		return false;
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

	}




	@Override public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
		super.onSelectedChanged(viewHolder, actionState);
		// Only the drag state is restyled, since swipe is disabled.
		if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
			TextView titleView= (TextView) viewHolder.itemView.findViewById(PageViewIds.tv_tab_name);
			// Rows without a tv_tab_name view, such as title rows, are left untouched.
			if(titleView==null){
				return;
			}

			if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
				titleView.setBackgroundResource(Drawables.shape_21f7403b_r5);
				titleView.setTextColor(0xFFF7403B);
			}
		}
	}

	@Override public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

		super.clearView(recyclerView, viewHolder);
		TextView titleView= (TextView) viewHolder.itemView.findViewById(PageViewIds.tv_tab_name);
		if(titleView==null){
			return;
		}

		// These restore the default background and the same dark colour onBindViewHolder uses for
		// normal channels.
		titleView.setBackgroundResource(Drawables.shape_round_f6f6f6);
		titleView.setTextColor(0xFF343434);
	}
}

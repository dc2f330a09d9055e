/*
 * Backs the channel editing list, a flat list with a title at position 0, the user's channels, a
 * RECOMMEND title row, then the remaining channels. Title rows use view type 0 and channel rows
 * type 1; the viewType field holds the RECOMMEND title's position and is the boundary between the
 * two groups. In edit mode a tap moves a channel across that boundary, while dragging, driven by
 * TabTouchCallback through onItemRangeChanged, reorders channels inside the first group. After
 * every change notifyChannelsChanged reports the ids at positions 1 to viewType-1 to the listener,
 * and position 1 stays fixed.
 */
package com.talrotor.apollo.page.news.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ad.sdk.manager.AppContext;
import app.listener.OnItemClickListener;
import app.netinfo.NetInfoManager;
import com.talrotor.apollo.cms.common.BaseListAdapter;
import com.talrotor.apollo.cms.model.TabEntity;
import com.talrotor.apollo.page.Layout;
import com.talrotor.apollo.page.PageViewIds;

import java.util.List;

/**
 * 频道编辑列表适配器
 */

public class TabAdapter extends BaseListAdapter<TabEntity, RecyclerView.ViewHolder> {

	/**
	 * Starts true; when false, taps move nothing but onClick still reports the channel list.
	 */
	public boolean editMode;
	public OnItemClickListener listener;
	public TabAdapter(OnItemClickListener listener) {
		this.editMode = true;
		this.listener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// A type other than 0 or 1 returns null, but getItemViewType only produces those two.
		RecyclerView.ViewHolder holder=null;
		if(viewType==0){
			holder=new TabTitleHolder(LayoutInflater.from(parent.getContext()).inflate(Layout.item_tab_title, parent, false));

		}else if(viewType==1){
			holder=new TabContentHolder(LayoutInflater.from(parent.getContext()).inflate(Layout.item_tab_content, parent, false));
		}
		return holder;

	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


		if(holder instanceof TabTitleHolder){
			// The title at position 0 gets the "my channels" text and hint; any other title row
			// gets "more channels" and an empty hint.
			boolean isMyTitle= position == 0;
			((TabTitleHolder) holder).titleView.setText( isMyTitle? "我的频道":"更多频道");
			((TabTitleHolder) holder).descView.setText( isMyTitle? "(单击增删频道，长按拖拽排序)":"");

		}else if(holder instanceof TabContentHolder){
			TabEntity channel = items.get(position);
			if (position < viewType) {
				((TabContentHolder) holder).titleView.setText(channel.name);
			} else {
				((TabContentHolder) holder).titleView.setText(channel.name);
			}

			// Position 1 is grey to mark the fixed channel; every other row is reset to dark so
			// recycled holders lose the grey.
			if(position==1){
				((TabContentHolder) holder).titleView.setTextColor(0xFFa6a6a6);
			}else{
				((TabContentHolder) holder).titleView.setTextColor(0xFF343434);
			}
		}
	}
	
	@Override
	public void onItemRangeChanged(int from, int to) {
		TabEntity channel = items.get(from);
		items.remove(from);
		items.add(to, channel);
		notifyItemMoved(from, to);

		// The new order is reported on every drag step, not only when the drag ends.
		notifyChannelsChanged();
	}

	@Override
	public int getItemViewType(int position) {
		// Types MY and RECOMMEND are title rows; RECOMMEND marks the title that separates "my channels"
		// from "more channels".
		int tabType = items.get(position).tabType;
		if (TabEntity.MY == tabType || TabEntity.RECOMMEND == tabType)
			return 0;
		return 1;
	}



	// 记录类型为RECOMMEND的标题项位置，作为我的频道与更多频道的分界
	private void updateTabBoundary() {
		// If several items have type RECOMMEND, the last one wins. If none has it, viewType keeps its
		// old value.
		for (int i = 0; i < items.size(); i++) {
			int tabType = items.get(i).tabType;
			if(tabType==TabEntity.RECOMMEND){
				viewType=i;
			}
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}


	/**
	 * Only the name view listens for clicks, not the whole row.
	 */
	public class TabContentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		private TextView titleView;
		public TabContentHolder(View itemView) {
			super(itemView);
			titleView = (TextView) itemView.findViewById(PageViewIds.tv_tab_name);
			titleView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (editMode) {
				if (v.getId() == PageViewIds.tv_tab_name){
					// Tapping position 1 returns early, so notifyChannelsChanged is not reached.
					if (getAdapterPosition() == 1) {
						// 位置1的频道不可移动
						return;
					} else if (getAdapterPosition() > viewType) {
						// A channel below the boundary is inserted at the RECOMMEND title's index,
						// pushing the title down. For example, with viewType 5, tapping 8 puts the
						// channel at 5 and the title at 6, and updateTabBoundary sets viewType to
						// 6.
						final int position = getAdapterPosition();
						int myPos =viewType;
						TabEntity channel = items.get(position);
						items.remove(position);
						items.add(myPos  ,channel);
						notifyItemMoved(position, myPos);
						updateTabBoundary();
					} else {
						// A channel in the first group moves to the last index and the title moves
						// up one. For example, with size 10 and viewType 5, tapping 3 appends it
						// at 9 and viewType becomes 4.
						final int position = getAdapterPosition();
						int moreCount=items.size()-1;
						int realMore = moreCount ;
						TabEntity channel = items.get(position);
						items.remove(position);
						items.add(realMore  ,channel);
						notifyItemMoved(position, realMore );

						updateTabBoundary();
					}
				}

			}
			// Runs after every tap, whether or not anything moved and even outside edit mode.
			notifyChannelsChanged();
		}
	}

	private void notifyChannelsChanged(){
		// The sublist runs from the fixed channel at 1 through the last channel before the
		// boundary. Ids are joined with commas, the trailing comma is trimmed, and an empty
		// sublist yields "".
		List<TabEntity> channelList=items.subList(1,viewType);
		
		StringBuffer channelIds=new StringBuffer();
		for (TabEntity item:channelList){
			channelIds.append(item.channel+",");
		}
		if(channelIds.toString().length()>0){
			channelIds.delete(channelIds.toString().length()-1,channelIds.toString().length());
		}

		// The ids travel as the third argument, with a null view and position 0.
		listener.onItemClick(null,0,channelIds.toString());

	}

	public class TabTitleHolder extends RecyclerView.ViewHolder {
		private TextView titleView,descView;
		public TabTitleHolder(View itemView) {
			super(itemView);
			titleView = (TextView) itemView.findViewById(PageViewIds.tv_tab_title);
			descView = (TextView) itemView.findViewById(PageViewIds.tv_tab_des);

			// Setting the width to the screen width makes each title row span the full screen.
			final ViewGroup.LayoutParams lp = itemView.getLayoutParams();
			lp.width = NetInfoManager.INSTANCE.getScreenWidth(AppContext.getContext());
			itemView.setLayoutParams(lp);

		}
	}

}

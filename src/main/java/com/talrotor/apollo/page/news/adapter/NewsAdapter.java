/*
 * RecyclerView adapter for the news feed that maps each NewsEntity to a row layout by its type and
 * image render type, builds the matching holder in onCreateViewHolder and binds it in
 * onBindViewHolder. When hasMore is true one extra position after the items shows a load-more
 * placeholder, and an empty list shows an empty view instead. The items list comes from
 * BaseListAdapter. getItemViewType also copies the first image into image_url for some ad rows,
 * and RecyclerView asks for the view type before it binds a row.
 */
package com.talrotor.apollo.page.news.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.listener.OnItemClickListener;

import com.talrotor.apollo.cms.common.BaseListAdapter;
import com.talrotor.apollo.cms.model.NewsEntity;
import com.talrotor.apollo.page.Layout;

public class NewsAdapter extends BaseListAdapter<NewsEntity, RecyclerView.ViewHolder> {
    /**
     * View-type ids run from 1001 to 1010; VIEW_FOOTER's value 1008 is also the entity type that
     * selects it.
     */
    public static final int VIEW_SINGLE_IMAGE_NEWS = 1001;
    public static final int VIEW_TRIPLE_IMAGE_NEWS = 1002;
    public static final int VIEW_NO_IMAGE_NEWS = 1003;
    public static final int VIEW_VIDEO_NEWS = 1004;
    public static final int VIEW_BIG_IMAGE_AD_NEWS = 1005;
    public static final int VIEW_HUGE_IMAGE_AD_NEWS = 1006;
    public static final int VIEW_PLACEHOLDER = 1007;
    public static final int VIEW_FOOTER = 1008;
    public static final int VIEW_SDK_VIEW = 1009;
    public static final int VIEW_EMPTY = 1010;
    private OnItemClickListener<NewsEntity> listener;
    /**
     * getItemCount reads this directly, so a change shows up only after the adapter is notified.
     */
    public boolean hasMore = true;
    private Activity activity;

    public NewsAdapter(Activity activity, OnItemClickListener<NewsEntity> listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_SINGLE_IMAGE_NEWS:
                return new SingleImageViewHolder(activity, LayoutInflater.from(activity).inflate(Layout.item_news_one, parent, false), listener);
            case VIEW_TRIPLE_IMAGE_NEWS:
                return new TripleImageViewHolder(activity, LayoutInflater.from(activity).inflate(Layout.item_news_three, parent, false), listener);
            case VIEW_NO_IMAGE_NEWS:
                // This holder receives the adapter itself rather than the click listener.
                return new NewsViewHolder(LayoutInflater.from(activity).inflate(Layout.item_new_zhike, null, false), this);
            case VIEW_VIDEO_NEWS:
                return new VideoItemHolder(LayoutInflater.from(activity).inflate(Layout.item_video, parent, false), listener);
            case VIEW_BIG_IMAGE_AD_NEWS:
                return new BigAdViewHolder(LayoutInflater.from(activity).inflate(Layout.item_news_big_ad, null, false), listener);
            case VIEW_HUGE_IMAGE_AD_NEWS:
                // Big and huge ad rows share the same holder and layout.
                return new BigAdViewHolder(LayoutInflater.from(activity).inflate(Layout.item_news_big_ad, null, false), listener);
            case VIEW_PLACEHOLDER:
                return new PlaceholderViewHolder(LayoutInflater.from(activity).inflate(Layout.item_load_more, parent, false));
            case VIEW_FOOTER:
                return new RefreshViewHolder(LayoutInflater.from(activity).inflate(Layout.item_last_refresh, parent, false), 1);
            case VIEW_SDK_VIEW:
                return new SdkViewHolder(LayoutInflater.from(activity).inflate(Layout.item_sdk_ad_view, null, false));
            case VIEW_EMPTY:
                return new EmptyViewHolder(LayoutInflater.from(activity).inflate(Layout.item_empty, parent, false));
            default:
                // An unknown view type falls back to the load-more placeholder.
                return new PlaceholderViewHolder(LayoutInflater.from(activity).inflate(Layout.item_load_more, parent, false));
        }
    }

    @Override
    public int getItemCount() {
        // With 5 items and hasMore true the count is 6, the sixth being the placeholder; with no
        // items it is 1, and that row is the empty view.
        return hasMore ? items.size() + 1 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Positions past the items, the placeholder or empty row, bind no data.
        if (position < items.size()) {
            NewsEntity entity = items.get(position);
            if (holder instanceof TripleImageViewHolder) {
                ((TripleImageViewHolder) holder).bind(entity);
            } else if (holder instanceof VideoItemHolder) {
                ((VideoItemHolder) holder).bind(entity);
            } else if (holder instanceof NewsViewHolder) {
                ((NewsViewHolder) holder).bindNews(entity);
            } else if (holder instanceof BigAdViewHolder) {
                ((BigAdViewHolder) holder).bind(entity);
            } else if (holder instanceof SingleImageViewHolder) {
                ((SingleImageViewHolder) holder).bind(entity);
            } else if (holder instanceof SdkViewHolder|| holder instanceof RefreshViewHolder) {
                // 无需绑定数据
            } else {
                // A holder with no branch here is hidden rather than left showing stale content.
                holder.itemView.setVisibility(View.GONE);
            }
        } else {
            if (holder instanceof EmptyViewHolder) {
                // 空视图无需绑定
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list reports VIEW_EMPTY for every position, including the extra hasMore slot.
        if (items.size() == 0) {
            return VIEW_EMPTY;
        } else if (position == items.size() && hasMore) {
            return VIEW_PLACEHOLDER;
        } else {
            // Types 0 and 1 are articles: exactly three images pick the triple layout, any other
            // count or null picks the single-image one.
            NewsEntity entity = items.get(position);
            if (entity.getType() == 0 || entity.getType() == 1) {
                if (entity.getImages() != null && entity.getImages().size() == 3) {
                    return VIEW_TRIPLE_IMAGE_NEWS;
                } else {
                    return VIEW_SINGLE_IMAGE_NEWS;
                }
            } else if (entity.getType() == 5) {
                return VIEW_NO_IMAGE_NEWS;
            } else if (entity.getType() == 3) {
                // Type 3 rows with sid 141 become SDK views before their render type is looked at.
                if (entity.getSid() == 141) {
                    return VIEW_SDK_VIEW;
                }
                switch (entity.getImage_render_type()) {
                    case 0:
                        return VIEW_SINGLE_IMAGE_NEWS;
                    case 1:
                        // Render types 1 and 5 set image_url from the first image as a side
                        // effect, and this runs each time the type is asked for.
                        if (entity.getImages() != null && entity.getImages().size() > 0) {
                            entity.setImage_url(entity.getImages().get(0));
                        }
                        return VIEW_NO_IMAGE_NEWS;
                    case 2:
                        return VIEW_SINGLE_IMAGE_NEWS;
                    case 3:
                        return VIEW_TRIPLE_IMAGE_NEWS;
                    case 4:
                        return VIEW_BIG_IMAGE_AD_NEWS;
                    case 5:
                        if (entity.getImages() != null && entity.getImages().size() > 0) {
                            entity.setImage_url(entity.getImages().get(0));
                        }
                        return VIEW_NO_IMAGE_NEWS;
                    default:
                        return VIEW_SINGLE_IMAGE_NEWS;
                }

            } else if (entity.getType() == 2) {
                return VIEW_VIDEO_NEWS;
            } else if (entity.getType() == 1008){
                return VIEW_FOOTER;
            }
            // Any other entity type falls back to the single-image layout.
            return VIEW_SINGLE_IMAGE_NEWS;
        }

    }
}

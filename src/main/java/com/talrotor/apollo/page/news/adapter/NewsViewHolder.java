/*
 * Binds one news entry from a NewsEntity into a recycled list row. The constructor finds the child
 * views, attaches touch, click and attach-state listeners built around this holder (the first two
 * also get the adapter), and converts fixed dp sizes to pixels once. bindNews keeps the entity in
 * newsEntity, then sets row padding, image height, red packet badge, pin text, cover image, title,
 * label and ad marks from its fields, and writes the ad size back onto the entity. The ad mark
 * picture is loaded asynchronously by Glide into an AdMarkLoadListener. Because holders are
 * reused, most fields are set in both branches so an earlier row's state is overwritten.
 */
package com.talrotor.apollo.page.news.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ad.sdk.manager.AppContext;
import app.netinfo.DisplayUtils;
import app.netinfo.NetInfoManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talrotor.apollo.cms.model.NewsEntity;
import com.talrotor.apollo.cms.widget.RecycleImageView;
import com.talrotor.apollo.page.Drawables;
import com.talrotor.apollo.page.PageViewIds;

public class NewsViewHolder extends RecyclerView.ViewHolder {

    RecycleImageView image;
    TextView titleView;
    RelativeLayout redPacketLayout;
    TextView redPacketText;
    TextView settopText;
    ImageView adMarkImage;
    TextView adMarkText;
    TextView adLabelText;
    LinearLayout statusBarLayout;
    /**
     * Pixel sizes computed once in the constructor so bindNews does no dp conversion on each bind.
     */
    private int paddingVertical;
    private int paddingHorizontal;
    private int normalImageHeight;
    private int topImageHeight;
    /**
     * Entity from the latest bindNews call; null until the first bind.
     */
    NewsEntity newsEntity;

    public NewsViewHolder(View itemView, NewsAdapter listener) {
        super(itemView);
        // Views are looked up before any listener is attached, and bindNews dereferences these
        // fields, so initViews must run first.
        initViews();
        itemView.setOnTouchListener(new NewsViewTouchListener(this,listener));
        itemView.setOnClickListener(new RedPacketClickListener(this,listener,itemView));
        itemView.addOnAttachStateChangeListener(new NewsAttachListener(this));

        paddingVertical = DisplayUtils.dpToPx(11);
        paddingHorizontal = DisplayUtils.dpToPx(12);
        normalImageHeight = DisplayUtils.dpToPx(104);
        topImageHeight = DisplayUtils.dpToPx(85);
    }

    /**
     * Resolves each child view by id into the package-visible fields.
     */
    private void initViews() {
        image = itemView.findViewById(PageViewIds.id_fragment_new_zhike_img);
        titleView = itemView.findViewById(PageViewIds.id_fragment_new_zhike_title);
        redPacketLayout = itemView.findViewById(PageViewIds.id_fragment_new_redpacket_layout);
        redPacketText = itemView.findViewById(PageViewIds.id_fragment_new_redpacket_text);
        settopText = itemView.findViewById(PageViewIds.id_layout_news_ad_settop);
        adMarkImage = itemView.findViewById(PageViewIds.id_item_news_zhike_ad_mark_image);
        adMarkText = itemView.findViewById(PageViewIds.id_item_news_zhike_ad_mark);
        adLabelText = itemView.findViewById(PageViewIds.id_fragment_new_ad_text);
        statusBarLayout = itemView.findViewById(PageViewIds.id_item_news_status_bar_layout);
    }

    public void bindNews(NewsEntity mNewsEntity){
        this.newsEntity = mNewsEntity;

        // The cast requires the image's parent to be a RelativeLayout; the same params object is
        // changed and then passed back at the end of the if/else.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) image.getLayoutParams();

        int imageRenderType = mNewsEntity.getImage_render_type();
        // Type 5 rows get no padding, a hidden status bar and an 85dp image; any other value gets
        // 12dp horizontal and 11dp vertical padding, a visible status bar and a 104dp image.
        if(imageRenderType == 5){
            itemView.setPadding(0,0,0,0);
            statusBarLayout.setVisibility(View.GONE);
            layoutParams.height = topImageHeight;
        }else {
            itemView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
            statusBarLayout.setVisibility(View.VISIBLE);
            layoutParams.height = normalImageHeight;
        }
        // Reassigning the params makes the height change take effect on a recycled view.
        image.setLayoutParams(layoutParams);

        //设置红包角标
        if(mNewsEntity.getRedPacketFlag() == 0){
            // Flag values other than 0 or 1 change nothing, so the badge keeps whatever the
            // previous bind left.
            redPacketLayout.setVisibility(View.GONE);
        }else if(mNewsEntity.getRedPacketFlag()==1){
            redPacketLayout.setVisibility(View.VISIBLE);
            redPacketText.setText(mNewsEntity.getRedPackageText());
        }

        //设置置顶文案 和置顶标志
        int stick = mNewsEntity.isStick();
        // Any stick value other than 1 hides the pin text.
        if(stick == 1){
            settopText.setVisibility(View.VISIBLE);
        }else {
            settopText.setVisibility(View.GONE);
        }

        //设置图片
        if(mNewsEntity.getImages()!=null && mNewsEntity.getImages().size()>0){
            // Only the first image is shown; a null or empty list shows the default drawable as
            // both image and placeholder. The size argument is dpToPx(0).
            image.setImageWithSize(mNewsEntity.getImages().get(0), Drawables.icon_default_load,DisplayUtils.dpToPx(0));
        }else {
            image.setImageWithSize(Drawables.icon_default_load, Drawables.icon_default_load,DisplayUtils.dpToPx(0));
        }


        //设置标题
        if(TextUtils.isEmpty(mNewsEntity.getTitle())){
            // TextUtils.isEmpty treats both null and "" as empty, so either hides the title.
            titleView.setVisibility(View.GONE);
        }else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(mNewsEntity.getTitle());
        }



        //设置标签
        if(TextUtils.isEmpty(newsEntity.getLabel())){
            adLabelText.setVisibility(View.GONE);
        }else {
            adLabelText.setText(newsEntity.getLabel());
            adLabelText.setVisibility(View.VISIBLE);
        }

        //设置广告尺寸以及角标
        newsEntity.setAd_width(String.valueOf(NetInfoManager.INSTANCE.getScreenWidth(AppContext.getContext())));
        // Ad size is stored as strings on every bind: width is the screen width in pixels and
        // height is 148dp converted to pixels.
        newsEntity.setAd_height(String.valueOf(DisplayUtils.dpToPx(148)));
        if(!TextUtils.isEmpty(newsEntity.getAdMarkImage())){

            // Glide loads the mark as a Bitmap with memory and disk caching turned off, so each
            // bind fetches it again; this branch does not change adMarkImage visibility itself.
            RequestBuilder<Bitmap> requestBuilder = Glide.with(AppContext.getContext()).asBitmap();
            requestBuilder.load(newsEntity.getAdMarkImage());

            requestBuilder.apply(((RequestOptions) new RequestOptions().skipMemoryCache(true)).diskCacheStrategy(DiskCacheStrategy.NONE)).into(new AdMarkLoadListener(this));
        }else{
            adMarkImage.setVisibility(View.GONE);
        }

        // The text mark is handled independently of the image mark, so both can show at once.
        if(!TextUtils.isEmpty(newsEntity.getAdMark())){
            adMarkText.setVisibility(View.VISIBLE);
            adMarkText.setText(newsEntity.getAdMark());
        }else {
            adMarkText.setVisibility(View.GONE);
        }

    }


}

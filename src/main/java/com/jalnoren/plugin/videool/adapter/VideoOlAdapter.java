/*
 * Binds video list items into the adapter_video layout and highlights one selected row. convert
 * fills each row with a cover image, name, hot or new tag and downloaded marker. It compares the
 * holder's layout position with selectedPosition to choose the selected or normal icon and text
 * color. setDataAndSelect and setSelectedPosition change the selection, and each method first
 * gives a Robust hot patch the chance to replace it.
 */
package com.jalnoren.plugin.videool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnoren.base.BaseAdapter;
import com.jalnoren.base.BaseViewHolder;
import com.jalnoren.plugin.videool.R;
import com.jalnoren.plugin.videool.autohide.VideoCacheManager;
import com.jalnoren.plugin.videool.bean.VideoOlItemBean;
import com.jalnoren.utils.UrlUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralbetec.jalnoren.core.image.ImageLoaderManager;
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig;

import java.util.List;

/**
 * 视频列表适配器<br/>
 */
public class VideoOlAdapter extends BaseAdapter<VideoOlItemBean> {
    /**
     * Robust patch hook checked at the top of each patched method; a supported patch skips the
     * method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Callback type for item clicks; it receives the clicked VideoOlItemBean.
     */
    public interface OnItemClickListener {
        /**
         * 点击事件
         */
        void onItemClick(VideoOlItemBean entity);
    }

    /*选中位置*/
    private int selectedPosition = -1;

    public VideoOlAdapter() {
        // Uses the adapter_video row layout and passes no initial data list.
        super(R.layout.adapter_video, null);
    }

    @Override
    public void convert(BaseViewHolder holder, VideoOlItemBean item) {
        //初始化UI
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, "do(BaseViewHolder,VideoOlItemBean)", new Class[]{BaseViewHolder.class, VideoOlItemBean.class}, void.class).isSupported)
            return;
        // All five views are looked up by ID on every bind. Each one below gets explicit state in
        // both branches, because a reused holder keeps whatever the previous item set.
        ImageView ivTv = (ImageView) holder.getView(R.id.iv_tv);
        ImageView ivIcon = (ImageView) holder.getView(R.id.iv_icon);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        ImageView ivTag = (ImageView) holder.getView(R.id.iv_tag);
        ImageView ivDown = (ImageView) holder.getView(R.id.iv_down);

        //图片
        String iconUrl = item.getCoverUrl();
        // A cover URL without an "http" prefix (this test also matches https) is treated as
        // relative and prefixed with the resource base: "cover/a.png" becomes getUrl4ResourceUrl()
        // + "cover/a.png".
        if (!iconUrl.startsWith("http")) {
            iconUrl = UrlUtil.getUrl4ResourceUrl() + iconUrl;
        }
        ImageLoaderManager.getInstance().loadImage(ivIcon, iconUrl, new ImageLoadConfig.Builder()
                .setAsBitmap(true)
                .setPlaceHolderResId(R.mipmap.ic_default_circle)
                .setErrorResId(R.mipmap.ic_default_circle)
                .build());

        //名字
        tvName.setText(item.getName());

        //选中状态
        if (selectedPosition == holder.getLayoutPosition()) {
            // A row is selected when its holder's layout position equals selectedPosition; with
            // the initial value of -1, no laid-out row matches, because layout positions start at
            // 0.
            ImageLoaderManager.getInstance().loadImage(ivTv, R.mipmap.icon_video_list_tv_selected, new ImageLoadConfig.Builder()
                    .setAsBitmap(true)
                    .build());
            tvName.setTextColor(tvName.getResources().getColor(R.color.color_video_list_tv_selecte));
        } else {
            ImageLoaderManager.getInstance().loadImage(ivTv, R.mipmap.icon_video_list_tv, new ImageLoadConfig.Builder()
                    .setAsBitmap(true)
                    .build());
            tvName.setTextColor(tvName.getResources().getColor(R.color.color_video_list_tv));
        }

        //tag
        if (item.isHot()) {
            // Hot takes precedence, so an item flagged both hot and new shows only the hot tag. An
            // item with neither flag hides the tag with GONE, so it takes no space.
            ImageLoaderManager.getInstance().loadImage(ivTag, R.mipmap.icon_video_tag_hot, new ImageLoadConfig.Builder()
                    .setAsBitmap(true)
                    .build());
            ivTag.setVisibility(View.VISIBLE);
        } else if (item.isNew()) {
            ImageLoaderManager.getInstance().loadImage(ivTag, R.mipmap.icon_video_tag_new, new ImageLoadConfig.Builder()
                    .setAsBitmap(true)
                    .build());
            ivTag.setVisibility(View.VISIBLE);
        } else {
            ivTag.setVisibility(View.GONE);
        }

        //下载
        ivDown.setVisibility(VideoCacheManager.getInstance().isDownloaded(item) ? View.VISIBLE : View.GONE);
    }

    //设置数据并选中
    public void setDataAndSelect(List<VideoOlItemBean> data, int selectedPosition) {
        if (PatchProxy.proxy(new Object[]{data, new Integer(selectedPosition)}, this, changeQuickRedirect, false, "do(List,int)", new Class[]{List.class, int.class}, void.class).isSupported)
            return;
        // The position is stored before setData, so any rebind that setData triggers already uses
        // the new selection.
        this.selectedPosition = selectedPosition;
        super.setData(data);
    }

    /**
     * 获取选中位置
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * 设置选中位置
     */
    public void setSelectedPosition(final int selectedPosition) {
        if (PatchProxy.proxy(new Object[]{new Integer(selectedPosition)}, this, changeQuickRedirect, false, "do(int)", new Class[]{int.class}, void.class).isSupported)
            return;
        // Notifies only on an actual change; notifyDataSetChanged rebinds every row, which clears
        // the old highlight and draws the new one.
        if (this.selectedPosition != selectedPosition) {
            this.selectedPosition
                    = selectedPosition;
            notifyDataSetChanged();
        }
    }
}

/*
 * Shows a list of image URLs as thumbnails and hands taps and long presses on them to one listener
 * that the page sets. OnCreateViewHolder makes an ImageViewHolder for each row. setData loads the
 * row's URL through ImageLoadTool.picassoLoad, passing ic_default_icon with it, and then sets new
 * click and long-click handlers on the image. All holders share the listener field and read it
 * when the event happens, so a listener set after rows are bound still receives their events.
 * While the listener is null, taps do nothing.
 */
package com.dw.chopstickshealth.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopstickshealth.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoadTool;

/**
 * 消息详情中的图片（图片地址列表）。点击查看大图、长按保存，由页面通过 OnHandleListener 处理。
 */
public class MessageImageAdapter extends EasyRecyclerAdapter<String> {
    /**
     * Null until setOnHandleListener is called, and both handlers test it on each event, so events
     * before then are dropped without error.
     */
    private OnHandleListener onHandleListener;

    public MessageImageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(parent);
    }

    class ImageViewHolder extends BaseViewHolder<String> {
        @BindView(R.id.item_image_iv)
        ImageView ivImage;

        /**
         * The super constructor inflates item_image into itemView, so ButterKnife.bind must come
         * after it to find item_image_iv.
         */
        public ImageViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_image);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(String data) {
            super.setData(data);
            ImageLoadTool.picassoLoad(getContext(), ivImage, data, R.drawable.ic_default_icon);
            // The position is read at tap time, so a recycled row reports the item it shows now.
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandleListener != null) {
                        onHandleListener.onClick(ivImage, getDataPosition());
                    }
                }
            });
            ivImage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onHandleListener != null) {
                        onHandleListener.onLongClick(ivImage, getDataPosition());
                    }
                    // Returning true consumes the long press, so no click follows it, even when no
                    // listener is set.
                    return true;
                }
            });
        }
    }

    public void setOnHandleListener(OnHandleListener onHandleListener) {
        this.onHandleListener = onHandleListener;
    }

    public interface OnHandleListener {
        /**
         * 点击图片（查看大图）
         */
        void onClick(ImageView view, int position);

        /**
         * 长按图片（保存）
         */
        void onLongClick(ImageView view, int position);
    }
}

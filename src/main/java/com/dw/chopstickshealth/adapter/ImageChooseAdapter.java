/*
 * Backs an adapter view of picked image files that ends in an extra "add" cell. While fewer than
 * maxNum files are held, the count is the file count plus one, so the last cell acts as the add
 * button until the limit is reached. Each cell's holder draws either a thumbnail with a remove
 * button or the add button. It forwards taps to the single OnHandleListener, which decides what to
 * add or remove. The mutators here each refresh the view after changing the list.
 */
package com.dw.chopstickshealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopstickshealth.R;
import com.loper7.base.utils.img.ImageLoadTool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageChooseAdapter extends BaseAdapter {
    /**
     * Files in display order. getAllData returns this list itself, so changes made through it skip
     * the refresh calls below.
     */
    private List<File> list = new ArrayList<>();
    private Context context;
    /**
     * The number of files at which the add cell disappears. The constructor's value replaces this
     * 1.
     */
    private int maxNum = 1;
    private OnHandleListener onHandleListener;

    public ImageChooseAdapter(Context context, int maxNum) {
        this.context = context;
        this.maxNum = maxNum;
    }

    public void addAll(List<File> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void add(File data) {
        list.add(data);
        notifyDataSetChanged();
    }

    public List<File> getAllData() {
        return list;
    }

    public void remove(int position) {
        // An out-of-range position is ignored, but the refresh still runs.
        if (list.size() > position)
            list.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public int getSurplus() {
        // Remaining room, clamped at zero. With maxNum 3, two files give 1, and four files give 0
        // rather than -1.
        return maxNum - list.size() > 0 ? maxNum - list.size() : 0;
    }

    @Override
    public int getCount() {
        if (this.list == null) {
            return 0;
        } else if (list.size() < maxNum) {
            return this.list.size() + 1;
        } else {
            return this.list.size();
        }
    }

    public int getDataCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no file, so its position maps to null.
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated only when no view is offered for reuse. Its holder is kept in the
        // tag so a reused view skips the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_image_choose, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.setData(position);

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.itemImage_image)
        ImageView image;
        @BindView(R.id.itemImage_remove)
        ImageView imageRemove;
        @BindView(R.id.itemImage_image_add)
        ImageView add;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }

        private void setData(final int position) {
            // Positions inside the list show that file. The single position past the end is the
            // add cell.
            if (position < list.size()) {
                ImageLoadTool.picassoLoadFile(context, image, list.get(position), R.drawable.ic_default_icon);
                add.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                imageRemove.setVisibility(View.VISIBLE);
            } else {
                add.setVisibility(View.VISIBLE);
                image.setVisibility(View.GONE);
                // On the add cell the remove button is INVISIBLE rather than GONE, so its space in
                // the layout is kept.
                imageRemove.setVisibility(View.INVISIBLE);
            }

            // Listeners are reset on every bind so the captured position matches the row now
            // shown, not the one the reused view held before. The listener field is read at tap
            // time, so one set later still applies.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandleListener != null) {
                        onHandleListener.onClick(position);
                    }
                }
            });

            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandleListener != null) {
                        onHandleListener.onAdd();
                    }
                }
            });

            imageRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandleListener != null) {
                        onHandleListener.onRemove(position);
                    }
                }
            });
        }
    }

    public void setOnHandleListener(OnHandleListener onHandleListener) {
        this.onHandleListener = onHandleListener;
    }

    /**
     * Callbacks for the three tap targets. onClick and onRemove receive the file's position, and
     * onAdd comes from the add cell.
     */
    public interface OnHandleListener {
        void onClick(int position);

        void onAdd();

        void onRemove(int position);
    }
}

/*
 * Feeds a grid with one tile per photo path held in PhotoViewSelection plus a trailing add tile,
 * reading the selection again on every call, so refresh only has to notify the view. getCount
 * resizes the public progressBars array to the row count, and getView stores each row's progress
 * bar there by position so outside code can reach the bar of a given photo. itemWidth and
 * itemHeight must be set before the first tile is inflated, since they are applied only then.
 */
package com.raldato.widgets.photoAddView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.raldato.R;
import com.raldato.core.util.ContextHolder;
import com.raldato.core.util.FileUtils;
import com.raldato.widgets.ESImageView;
import com.raldato.widgets.photoView.PhotoViewSelection;

import java.io.File;
import java.util.Arrays;

@SuppressLint("HandlerLeak")
public class PhotoAddAdapter extends BaseAdapter
{
    /**
     * Pixel size applied to the image of each newly inflated tile; recycled tiles keep the size
     * they were created with.
     */
    public int itemHeight;
    public int itemWidth;
    /**
     * Once this many photos are selected, the add tile is hidden.
     */
    public int maxCount = 9;
    private FrameLayout.LayoutParams layoutParams;
    private LayoutInflater inflater;
    /**
     * Indexed by adapter position; an entry stays null until its row is built, and a recycled
     * tile's bar can appear under more than one position.
     */
    public ProgressBar[] progressBars;

    public PhotoAddAdapter(Context context)
    {
        inflater = LayoutInflater.from(context);
    }

    /**
     * The adapter keeps no copy of the selection, so notifying is enough to pick up additions and
     * removals.
     */
    public void refresh()
    {
        notifyDataSetChanged();
    }

    public int getCount()
    {
        // The array keeps its entries and is resized to the count, one slot per row including the add tile. Example: 3
        // photos give count 4, positions 0..2 are photos and 3 is the add tile.
        int count = PhotoViewSelection.getSelectedPhotos().size() + 1;
        if (progressBars == null)
        {
            progressBars = new ProgressBar[count];
        }
        else if (progressBars.length != count)
        {
            // Growing pads with null, while shrinking drops the highest slots.
            progressBars = Arrays.copyOf(progressBars, count);
        }
        return count;
    }

    /**
     * Rows are read straight from PhotoViewSelection by position in getView, so no item object or
     * stable id is exposed.
     */
    public Object getItem(int i)
    {
        return null;
    }

    public long getItemId(int i)
    {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.es_photoaddview_item,
                    parent, false);
            holder = new ViewHolder();
            holder.imageView = (ESImageView) convertView.findViewById(R.id.item_grida_image);
            layoutParams = new FrameLayout.LayoutParams(
                    itemWidth, itemHeight);
            holder.imageView.setLayoutParams(layoutParams);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // Depends on getCount having sized the array to cover this position before the grid asks
        // for views.
        progressBars[position] = holder.progressBar;
        if (position == PhotoViewSelection.getSelectedPhotos().size())
        {
            // 最后一个展示加号图片
            holder.progressBar.setVisibility(View.GONE);
        }
        else
        {
            holder.progressBar.setVisibility(View.VISIBLE);
        }

        // Reset on every call because a recycled add tile may have been hidden by the maxCount
        // check.
        holder.imageView.setVisibility(View.VISIBLE);
        if (position == PhotoViewSelection.getSelectedPhotos().size())
        {
            // 最后一个展示加号图片
            holder.imageView.setImageResource(R.mipmap.es_addpic_unfocused);
            // With maxCount 9 the add tile is hidden once 9 photos are selected, since no more
            // can be added.
            if (position == maxCount)
            {
                holder.imageView.setVisibility(View.GONE);
            }
        }
        else
        {
            // Entries of the selection are used as String paths.
            String imagePath= (String) PhotoViewSelection.getSelectedPhotos().get(position);
            // Local files are shown through a file URI with the bar visible; any other path goes
            // to ESImageView's string overload, and the bar shown above is hidden again.
            if(FileUtils.isLocalFile(
                    ContextHolder.getContext(),imagePath))
            {
                File file=new File(imagePath);
                holder.imageView.setImageURI(Uri.fromFile(file));
                holder.progressBar.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.imageView.setImageURI(imagePath);
                holder.progressBar.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Stored in each tile's tag so recycled tiles skip the findViewById lookups.
     */
    public class ViewHolder
    {
        public ESImageView imageView;
        public ProgressBar progressBar;
    }
}

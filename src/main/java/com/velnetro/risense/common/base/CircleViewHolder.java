package com.velnetro.risense.common.base;

import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense.packet.user.constant.AppMomentType;
import com.velnetro.risense.R;
import com.velnetro.risense.common.weight.videolist.widget.TextureVideoView;

/**
 * A moments row: the shared item layout, whose ViewStub each moment type fills with its own body.
 */
public abstract class CircleViewHolder extends RecyclerView.ViewHolder {
    public final AppMomentType viewType;

    public CircleViewHolder(View itemView, AppMomentType viewType) {
        super(itemView);
        this.viewType = viewType;
        initSubView(viewType, (ViewStub) itemView.findViewById(R.id.viewStub));
    }

    /** Inflates this type's body into the stub. */
    public abstract void initSubView(AppMomentType viewType, ViewStub viewStub);

    /** The row's video view, or null when the row shows no video. */
    public abstract TextureVideoView getVideoView();
}

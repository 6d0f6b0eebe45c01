// Stand-in for Fresco's drawee (com.facebook.drawee): view.SimpleDraweeView. The served Fresco comes as 14 AARs,
// several of them native code (soloader, imagepipeline-native); images load with Glide here.
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.interfaces.DraweeController;

/** An ImageView that loads the image its address or controller names. */
public class SimpleDraweeView extends AppCompatImageView {
    private DraweeController controller;

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageURI(String uri) {
        setImageURI(uri == null ? null : Uri.parse(uri));
    }

    @Override
    public void setImageURI(Uri uri) {
        if (uri == null) {
            setImageDrawable(null);
            return;
        }
        Glide.with(getContext()).load(uri).into(this);
    }

    public void setController(DraweeController controller) {
        this.controller = controller;
        if (controller == null || controller.getUri() == null) {
            setImageDrawable(null);
        } else if (controller.isAutoPlayAnimations()) {
            Glide.with(getContext()).load(controller.getUri()).into(this);
        } else {
            Glide.with(getContext()).load(controller.getUri()).asBitmap().into(this);
        }
    }

    public DraweeController getController() {
        return controller;
    }
}

// Stand-in for Fresco's drawee (com.facebook.drawee): controller.AbstractDraweeControllerBuilder. The served Fresco comes as 14 AARs,
// several of them native code (soloader, imagepipeline-native); images load with Glide here.
package com.facebook.drawee.controller;

import android.net.Uri;

import com.facebook.drawee.interfaces.DraweeController;

public abstract class AbstractDraweeControllerBuilder {
    protected Uri uri;
    protected boolean autoPlayAnimations;
    protected DraweeController oldController;

    public AbstractDraweeControllerBuilder setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public AbstractDraweeControllerBuilder setAutoPlayAnimations(boolean autoPlay) {
        this.autoPlayAnimations = autoPlay;
        return this;
    }

    public AbstractDraweeControllerBuilder setOldController(DraweeController old) {
        this.oldController = old;
        return this;
    }

    public DraweeController build() {
        final Uri u = uri;
        final boolean auto = autoPlayAnimations;
        return new DraweeController() {
            @Override
            public Uri getUri() { return u; }

            @Override
            public boolean isAutoPlayAnimations() { return auto; }
        };
    }
}

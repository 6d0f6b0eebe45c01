// Stand-in for Fresco's drawee (com.facebook.drawee): interfaces.DraweeController. The served Fresco comes as 14 AARs,
// several of them native code (soloader, imagepipeline-native); images load with Glide here.
package com.facebook.drawee.interfaces;

import android.net.Uri;

/** What a drawee view shows: an image address, and whether animations play by themselves. */
public interface DraweeController {
    Uri getUri();

    boolean isAutoPlayAnimations();
}

// Stand-in for Fresco's drawee (com.facebook.drawee): backends.pipeline.Fresco. The served Fresco comes as 14 AARs,
// several of them native code (soloader, imagepipeline-native); images load with Glide here.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {
    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean hasBeenInitialized() {
        return initialized;
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}

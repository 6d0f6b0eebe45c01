// Stand-in for Fresco's drawee (com.facebook.drawee): backends.pipeline.PipelineDraweeControllerBuilder. The served Fresco comes as 14 AARs,
// several of them native code (soloader, imagepipeline-native); images load with Glide here.
package com.facebook.drawee.backends.pipeline;

import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;

public class PipelineDraweeControllerBuilder extends AbstractDraweeControllerBuilder {
}

// Stand-in for Matisse (com.zhihu.matisse, not on Maven Central): engine.impl.GlideEngine. It picks images through the
// system picker (ACTION_GET_CONTENT) instead of its own gallery screen.
package com.zhihu.matisse.engine.impl;

/** Named by callers only; the system picker draws its own thumbnails. */
public class GlideEngine {
}

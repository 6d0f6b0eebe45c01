// Stand-in for Matisse (com.zhihu.matisse, not on Maven Central): MimeType. It picks images through the
// system picker (ACTION_GET_CONTENT) instead of its own gallery screen.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg"), PNG("image/png"), GIF("image/gif");

    private final String type;

    MimeType(String type) {
        this.type = type;
    }

    public static Set<MimeType> of(MimeType first, MimeType... others) {
        return EnumSet.of(first, others);
    }

    @Override
    public String toString() {
        return type;
    }
}

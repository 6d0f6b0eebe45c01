// Stand-in for Rong IM (io.rong.message, not on Maven Central; the app's code uses the old IMKit 2.x API):
// FileMessage. There is no IM server here: messages sent are kept in memory, in this process, and the
// conversations are listed from them.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class FileMessage extends MessageContent {
    private String name, fileUrl, type;
    private long size;

    public String getName() { return name; }
    public String getFileUrl() { return fileUrl; }
    public String getType() { return type; }
    public long getSize() { return size; }
}

/*
 * Stream helpers that close quietly, copy with progress reports that a listener can stop, and
 * drain a stream before closing it.
 */
package app.image.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IoUtils {

	public static interface CopyListener {

		boolean onBytesCopied(int current, int total);
	}

	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (Exception e) {
			}
		}
	}

	public static boolean copyStream(InputStream is, OutputStream os, CopyListener listener, int bufferSize) throws IOException {
		int current = 0;
		// available() only sets the progress total; when it reports 0 or less, 512000 is used, and
		// current can pass that total.
		int total = is.available();
		if (total <= 0) {
			total = 512000;
		}

		byte[] bytes = new byte[bufferSize];
		int count;
		if (shouldStopCopying(listener, current, total)) return false;
		while ((count = is.read(bytes, 0, bufferSize)) != -1) {
			os.write(bytes, 0, count);
			current += count;
			if (shouldStopCopying(listener, current, total)) return false;
		}
		os.flush();
		return true;
	}

	private static boolean shouldStopCopying(CopyListener listener, int current, int total) {
		// A listener's false stops the copy only below 75% progress: with a total of 1000, false
		// at 700 bytes stops it, while false at 800 is ignored. Neither stream is closed by
		// copyStream.
		return listener != null && !listener.onBytesCopied(current, total) && current * 100 / total < 75;
	}

	public static void consumeAndClose(InputStream is) {
		byte[] bytes = new byte[8192 * 4];
		try {
			while (true) {
				if (is.read(bytes, 0, bytes.length) == -1) break;
			}
		} catch (IOException ioException) {
		} finally {
			closeQuietly(is);
		}
	}
}

/*
 * Resolves a MIME type for a file path. getContentType first asks the JDK's
 * Files.probeContentType. If that returns null or an empty string, or throws IOException, it falls
 * back to getContentTypeBySuffix, which maps the extension through the Suffix and ContentType
 * constants. Unrecognized extensions yield application/octet-stream. The IOException is only
 * printed, never rethrown.
 */
package com.velnetro.risense.packet.user.util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FileUtil {
	public static String getContentType(String filePath) {
		String type = null;
		try {
			type = Files.probeContentType(Paths.get(filePath));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Example: if probing yields nothing for "report.PDF", lastIndexOf(".") is 6, so "PDF" is
		// passed on and becomes application/pdf. With no dot, -1 + 1 is 0, so the whole path is
		// passed as the suffix.
		if (type == null || "".equals(type)) {
			type = getContentTypeBySuffix(filePath.substring(filePath.lastIndexOf(".") + 1));
		}
		return type;
	}

	public static String getContentTypeBySuffix(String suffix) {
		// Normalizes the input by lowercasing it, dropping a leading dot and keeping only the text
		// after the last dot, so ".JPG", "jpg" and "photo.Jpg" all become "jpg".
		suffix = suffix.toLowerCase();
		if (suffix.startsWith(".")) {
			suffix = suffix.substring(1);
		}
		if (suffix.contains(".")) {
			suffix = suffix.substring(suffix.lastIndexOf(".") + 1);
		}
		// Returned unchanged when no case below matches.
		String type = "application/octet-stream";
		switch (suffix) {
			// jpeg and jpg fall through to the same image/jpeg type.
			case Suffix.JPEG:
			case Suffix.JPG:
				type = ContentType.JPEG;
				break;
			case Suffix.PNG:
				type = ContentType.PNG;
				break;
			case Suffix.PDF:
				type = ContentType.PDF;
				break;
			case Suffix.DOC:
				type = ContentType.DOC;
				break;
			case Suffix.DOCX:
				type = ContentType.DOCX;
				break;
			case Suffix.XLS:
				type = ContentType.XLS;
				break;
			case Suffix.XLSX:
				type = ContentType.XLSX;
				break;
			case Suffix.PPT:
				type = ContentType.PPT;
				break;
			case Suffix.PPTX:
				type = ContentType.PPTX;
				break;
			case Suffix.TXT:
				type = ContentType.TXT;
				break;
			// video
			case Suffix._3PG:
				type = ContentType._3PG;
				break;
			case Suffix.MP4:
				type = ContentType.MP4;
				break;
			case Suffix.MOV:
				type = ContentType.MOV;
				break;
		}
		return type;
	}

	/**
	 * Lower-case extensions without the dot, compared against the normalized suffix. They are
	 * compile-time String constants, which lets them serve as switch labels.
	 */
	public interface Suffix {
		String JPEG = "jpeg";
		String JPG = "jpg";
		String PNG = "png";
		String PDF = "pdf";
		String DOC = "doc";
		String DOCX = "docx";
		String XLS = "xls";
		String XLSX = "xlsx";
		String PPT = "ppt";
		String PPTX = "pptx";
		String TXT = "txt";
		// video
		String _3PG = "3gp";
		String MP4 = "mp4";
		String MOV = "mov";
	}

	/**
	 * MIME type strings that the switch returns for each recognized extension.
	 */
	public interface ContentType {
		String JPEG = "image/jpeg";
		String PNG = "image/png";
		String PDF = "application/pdf";
		String DOC = "application/msword";
		String DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
		String XLS = "application/x-xls";
		String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
		String PPT = "application/vnd.ms-powerpoint";
		String PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
		String TXT = "text/plain";
		String STREAM = "application/octet-stream";
		// video
		String _3PG = "video/3gpp";
		String MP4 = "video/mp4";
		String MOV = "video/quicktime";
	}
}

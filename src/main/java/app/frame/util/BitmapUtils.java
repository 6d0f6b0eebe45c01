/*
 * Static bitmap helpers that save a bitmap to a file as PNG, pick a sample size from decoded
 * bounds, shrink a bitmap by re-encoding it as JPEG, and load a downsampled bitmap from a path.
 * decodeSampledBitmap reads the bounds first, passes them to calculateInSampleSize, and then
 * decodes the pixels.
 */
package app.frame.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cytaza.base_common.log.AppLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
	
	/**
	 * Any existing file is deleted first, so its old contents are lost even if writing then fails.
	 * Returns true only after the PNG is flushed and closed; an IOException is printed and gives
	 * false.
	 */
	public static boolean saveBitmap(File file,Bitmap bitmap){
		if(file.exists()){
			file.delete();
		}
		try {
			file.createNewFile();
			FileOutputStream outputStream=new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
			outputStream.flush();
			outputStream.close();
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
		
	}
	
	//计算压缩比
	public static int calculateInSampleSize(BitmapFactory.Options options,int reqWidth,int reqHeight){
		// Each side's ratio is rounded and the smaller ratio wins. For example, 4000x3000 against
		// 1000x1000 gives 3 and 4, so the result is 3. An image within both bounds keeps 1.
		int inSampleSize=1;
		final int height=options.outHeight;
		final int with=options.outWidth;
		if(height>reqHeight || with>reqWidth){
			final int halfHeight=Math.round((float)height / (float) reqHeight);
			final int halfWidth=Math.round((float)with / (float) reqWidth);
			inSampleSize= halfHeight< halfWidth? halfHeight:halfWidth;
			AppLogger.d("compressImage: inSampleSize   "+inSampleSize);
		}
		return inSampleSize;
	}
	
	
	 /**
	  * Re-encodes as JPEG at falling quality until the output is 200 KB or less, or quality 10 is
	  * reached. The KB count uses integer division, so up to 205,823 bytes passes.
	  */
	 public static Bitmap compressBitmapToSize(Bitmap src){
         //开始压缩
         int options = 100;
         ByteArrayOutputStream baos = new ByteArrayOutputStream();
         src.compress(Bitmap.CompressFormat.JPEG, options, baos);
         while (baos.toByteArray().length / 1024 > 200 && options > 0) {
        	 AppLogger.d("compressImage: 长度    "+baos.toByteArray().length);
             baos.reset();
         	//开始压缩
             src.compress(Bitmap.CompressFormat.JPEG, options, baos);
             options -= 10;
         }
         // The result is a new bitmap decoded from the JPEG bytes, and src is left as it was.
         ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
         Bitmap result = BitmapFactory.decodeStream(bais, null, null);
         return result;
	}
	
	/**
	 * 获取Bitmap缩略图
	 * @param filePath 文件路径
	 * @param reqWidth 请求宽度
	 * @param reqHeight 请求高度
	 * @return
	 */
	public static Bitmap decodeSampledBitmap(String filePath,int reqWidth,int reqHeight){
		final BitmapFactory.Options options=new BitmapFactory.Options();
		// With inJustDecodeBounds set, this decode only fills outWidth and outHeight, which
		// calculateInSampleSize reads.
		options.inJustDecodeBounds=true;
		BitmapFactory.decodeFile(filePath, options);
		options.inSampleSize=calculateInSampleSize(options, reqWidth, reqHeight);
		// This must be cleared before the second decode, or that decode would again return no
		// pixels.
		options.inJustDecodeBounds=false;
		Bitmap bitmap=BitmapFactory.decodeFile(filePath, options);
		return bitmap;
	}
}

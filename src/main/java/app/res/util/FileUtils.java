package app.res.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils
{
	/**
	 * Unpacks every entry of the zip into targetDir, creating nested folders as needed.
	 * Failures are logged, never thrown.
	 */
	public static void unzip(String zipPath, String targetDir)
	{
		File target = new File(targetDir);
		target.mkdirs();
		try (ZipInputStream zipStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipPath))))
		{
			byte[] buffer = new byte[8192];
			ZipEntry entry;
			while ((entry = zipStream.getNextEntry()) != null)
			{
				File outFile = new File(target, entry.getName());
				if (entry.isDirectory())
				{
					outFile.mkdirs();
					continue;
				}
				// An entry can name a file under folders that have no entry of their own, so its
				// parent is made first.
				outFile.getParentFile().mkdirs();
				try (OutputStream out = new FileOutputStream(outFile))
				{
					int count;
					// read returns -1 at the end of the current entry, not of the whole zip, so
					// each file gets only its own bytes.
					while ((count = zipStream.read(buffer)) != -1)
					{
						out.write(buffer, 0, count);
					}
				}
			}
		}
		catch (Exception e)
		{
			Log.e("FileUtils", "unzip " + zipPath + ": " + e);
		}
	}

	/**
	 * Decodes a file to a Bitmap; null when it cannot be read.
	 */
	public static Bitmap decodeFile(String path)
	{
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * Decodes the photo at uri, sampled down by a power of two while both sides stay at or above
	 * reqWidth x reqHeight. Null when it cannot be read.
	 */
	public static Bitmap decodeSampled(Context ctx, Uri uri, int reqWidth, int reqHeight)
	{
		try
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			InputStream in = ctx.getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, options);
			in.close();

			int sampleSize = 1;
			// A zero or negative request decodes at full size.
			if (reqWidth > 0 && reqHeight > 0)
			{
				int halfW = options.outWidth / 2;
				int halfH = options.outHeight / 2;
				// A 4000x3000 photo with request 1000x750 has halves 2000x1500. The size goes 1 to
				// 2, then 2 to 4 (1000 and 750 still fit), and stops at 500. Sample 4 decodes it
				// at 1000x750.
				while (halfW / sampleSize >= reqWidth && halfH / sampleSize >= reqHeight)
				{
					sampleSize *= 2;
				}
			}
			// The bounds pass used up the stream, so the uri is opened again for the real decode.
			options.inJustDecodeBounds = false;
			options.inSampleSize = sampleSize;
			in = ctx.getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			return bitmap;
		}
		catch (Exception e)
		{
			Log.e("FileUtils", "decode " + uri + ": " + e);
			return null;
		}
	}
}

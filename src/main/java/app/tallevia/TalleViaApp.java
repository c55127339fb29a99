/*
 * Application class holding process-wide static state: gallery and ad collections shared between
 * screens, and a fixed folder tree on external storage where downloaded data is unpacked
 * (appFolder/.tempZIP with Data/app.txt and Drip_Effect). Static helpers take a file name from a
 * URL path, check for a validated active network, read a whole file as text through a memory map,
 * and decode a Base64 DES string, returning the input unchanged on any crypto failure.
 */
package app.tallevia;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Environment;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.gallery.CategoryItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class TalleViaApp extends Application
{
	public static HashMap<String, ArrayList<CategoryItem>> adMap;
	public static ArrayList<String> adPackages;
	public static ArrayList<Integer> adIds;
	public static ArrayList<Integer> adResIds;
	public static ArrayList<String> categoryTitles;
	public static List<Object> categories;
	public static List<Object> objects;
	public static Boolean flag = false;

	/**
	 * Only items and flag start initialized; the other collections stay null until something
	 * assigns them.
	 */
	public static List<CategoryItem> items = new ArrayList<>();

	/**
	 * These paths are built once when the class loads and never change afterwards for final
	 * fields.
	 */
	public static File externalStorage = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
	public static String folderName = "WelviRa_Editor";
	public static File appFolder = new File(externalStorage, folderName);
	public static final File tempDir = new File(appFolder, ".tempZIP");
	public static final File dataDir = new File(tempDir, "Data");
	/**
	 * DataLoader treats this file's presence as data already downloaded.
	 */
	public static final File appFile = new File(dataDir, "app.txt");
	public static File dripEffectDir = new File(tempDir, "Drip_Effect");

	/**
	 * Same Base64 text that DataLoader passes to decrypt inline.
	 */
	public static String encodedPath = "/3uNPkh016kkh6mtVjor+bq4qEdiG4ZqeSmadnNTgze+we3wTNJO3g==";

	@NonNull
	public static String getFileNameFromUrl(@NonNull URL url)
	{
		String urlString = url.getPath();
		return lastPathSegment(urlString);
	}

	@NonNull
	public static String lastPathSegment(@NonNull String urlString)
	{
		// lastIndexOf gives -1 when there is no slash, so the whole string is returned;
		// "/a/b/file.zip" gives "file.zip", and a trailing slash gives an empty name.
		return urlString.substring(urlString.lastIndexOf('/') + 1);
	}

	public static boolean isNetworkAvailable(Context context)
	{
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkCapabilities capability = cm.getNetworkCapabilities(cm.getActiveNetwork());
		// Only a network the system has validated counts; a null capability object gives false.
		return capability != null && capability.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
	}

	@Nullable
	public static String readFileText(final Activity activity, final String fileName) throws IOException
	{
		File file = new File(fileName);
		FileInputStream inputStream = new FileInputStream(file);
		try
		{
			FileChannel fc = inputStream.getChannel();
			// Maps the whole file read-only and decodes it with the platform default charset;
			// decoding errors are printed and give null, while a missing file throws from the
			// stream constructor.
			MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
			return Charset.defaultCharset().decode(bb).toString();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			inputStream.close();
		}
		return null;
	}

	public static String decrypt(String encryptedData)
	{
		try
		{
			// DESKeySpec takes the first 8 bytes of the UTF-8 key string.
			DESKeySpec keySpec = new DESKeySpec("DES_KEY_PLACEHOLDER".getBytes("UTF8"));
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey key = keyFactory.generateSecret(keySpec);

			byte[] encryptedWithoutB64 = Base64.decode(encryptedData, 0);// decode with base64 to get bytes
			// A bare "DES" transformation uses the provider's default mode and padding.
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, key);
			byte[] plainTextPwdBytes = cipher.doFinal(encryptedWithoutB64);
			return new String(plainTextPwdBytes);
		}
		catch (InvalidKeyException e)
		{
			e.printStackTrace();
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		catch (InvalidKeySpecException e)
		{
			e.printStackTrace();
		}
		catch (NoSuchAlgorithmException e)
		{
			e.printStackTrace();
		}
		catch (BadPaddingException e)
		{
			e.printStackTrace();
		}
		catch (NoSuchPaddingException e)
		{
			e.printStackTrace();
		}
		catch (IllegalBlockSizeException e)
		{
			e.printStackTrace();
		}
		// Reached only after a caught exception, so callers then receive the Base64 input itself.
		return encryptedData;
	}

	public static String prefix = "";
}

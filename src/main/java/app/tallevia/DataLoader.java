/*
 * Fetches a remote JSON list of applications and keeps the last entry's package name and zip link
 * in static fields. It then downloads and unpacks that zip into TalleViaApp.tempDir when app.txt
 * is missing or the package saved under "AD" differs. FetchAppDataTask blocks on ZipDownloadTask's
 * download. That task's onPostExecute then unzips, deletes the zip and saves the package on the
 * main thread. The static prefs exists only after getInstance has run once with a context.
 */
package app.tallevia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.NonNull;

import app.res.util.FileUtils;

import com.welvira.neon.drips.tallevia.Act_Loader;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataLoader
{
	/**
	 * The first getInstance call creates it; later calls return it and ignore their context.
	 */
	public static DataLoader instance = null;

	@NonNull
	public static DataLoader getInstance(final Context context)
	{
		if (instance == null)
		{
			instance = new DataLoader(context);
		}

		return instance;
	}

	/**
	 * Static and set only by the constructor, so it is null before the first getInstance; both
	 * tasks call getInstance before reading it.
	 */
	public static SharedPreferences prefs;

	public DataLoader(@NonNull Context context)
	{
		prefs = context.getSharedPreferences("Data", Context.MODE_PRIVATE);
	}

	/**
	 * Helper class to fetch online data
	 */
	public static class FetchAppDataTask extends AsyncTask<String, Void, Object>
	{
		public JSONArray Applications = null;

		@Override
		public void onPreExecute()
		{

		}

		@SuppressLint("WrongThread")
		@Override
		public Object doInBackground(String... params)
		{
			String Data_zip_link = "";
			String Package_exits = "";
			try
			{
				try
				{
					JsonParser jParser = new JsonParser();
					// decrypt returns its input unchanged on failure, so the JSON path is always
					// appended to some base string.
					JSONObject json = jParser.fetchJson(
							TalleViaApp.decrypt("/3uNPkh016kkh6mtVjor+bq4qEdiG4ZqeSmadnNTgze+we3wTNJO3g==") + "Banner/appdata.json");
					if (json != null)
					{
						// Getting Array of Applications
						Applications = json.getJSONArray("Applications");

						// looping through All Applications
						for (int i = 0; i < Applications.length(); i++)
						{
							// Each entry overwrites packageName and zipLink, so with three entries
							// only the third's values remain.
							JSONObject c = Applications.getJSONObject(i);

							// getBoolean throws JSONException if AD_ON_OFF is absent or not a
							// boolean, which ends the loop at that entry.
							c.getBoolean("AD_ON_OFF");
							Package_exits = c.getString("Package_exits");
							Data_zip_link = c.getString("Data_zip_link");

							packageName = Package_exits;
							zipLink = Data_zip_link;
						}
					}

				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
			finally
			{
				// Runs even after a parse failure, so the static fields may still hold values from
				// an earlier run, or null.
				final boolean hasAppFile = TalleViaApp.appFile.isFile();
				try
				{
					// The download is waited for, so a caller's check after this task sees its files
					if (!hasAppFile)
					{
						// get() blocks this background thread only until the download's
						// doInBackground returns; the unzip in onPostExecute runs later on the
						// main thread.
						new ZipDownloadTask().executeOnExecutor(THREAD_POOL_EXECUTOR, zipLink).get();
					}
					else
					{
						getInstance(Act_Loader.currentActivity);
						String text = "";
						final SharedPreferences sharedPreferences = prefs;
						if (sharedPreferences != null)
						{
							// With nothing saved, the default "AD" is compared, and
							// equalsIgnoreCase with a null packageName is false, so both cases
							// lead to a download.
							text = sharedPreferences.getString("AD", "AD");
						}
						// download again when the saved package differs from the fetched one
						if (!text.equalsIgnoreCase(packageName))
						{
							new ZipDownloadTask().executeOnExecutor(THREAD_POOL_EXECUTOR, zipLink).get();
						}
					}
				}
				catch (Exception ex2)
				{

				}
			}

			return null;
		}

		@Override
		public void onPostExecute(Object result)
		{
		}
	}

	public static class ZipDownloadTask extends AsyncTask<String, Void, Object>
	{
		public URL url = null;
		public StringBuilder stringBuilder;

		@Override
		public void onPreExecute()
		{
			super.onPreExecute();

		}

		@Override
		public Object doInBackground(final String... strings)
		{
			try
			{
				url = new URL(strings[0]);
				URLConnection connection = url.openConnection();
				connection.connect();
				InputStream inputStream = new BufferedInputStream((url.openStream()), 8192);
				String str_SD_Path = "";

				File file = new File(TalleViaApp.tempDir.getAbsolutePath());
				if (!file.exists())
				{
					file.mkdirs();
				}

				stringBuilder = new StringBuilder();
				stringBuilder.append(TalleViaApp.tempDir.getAbsolutePath());
				stringBuilder.append(File.separator);
				// A URL path ending in /Data.zip saves to tempDir/Data.zip.
				stringBuilder.append(TalleViaApp.getFileNameFromUrl(url));

				str_SD_Path = stringBuilder.toString();

				File zipFile = new File(str_SD_Path);
				if (zipFile.isFile())
					zipFile.delete();

				// Output stream to write file
				OutputStream outputStream = new FileOutputStream(zipFile);

				byte[] data = new byte[1024];
				int count;

				while ((count = inputStream.read(data)) != -1)
				{
					outputStream.write(data, 0, count);
				}

				outputStream.flush();
				outputStream.close();
				inputStream.close();
				return str_SD_Path;
			}
			catch (Exception e)
			{
				Log.e("Error: ", "" + e.getMessage());
			}
			return null;
		}

		@Override
		public void onPostExecute(Object result)
		{
			// null: the download failed, so nothing is unpacked or recorded
			if (result == null)
				return;
			try
			{
				String zipPath = stringBuilder.toString();
				// Removes ".zip" and adds a slash, so tempDir/Data.zip unpacks into tempDir/Data/,
				// the dataDir that holds app.txt.
				String destinationlocation = stringBuilder.toString().replace(".zip", "") + "/";

				FileUtils.unzip(zipPath, destinationlocation);

				File file = new File(zipPath);
				file.delete();

				DataLoader.getInstance(Act_Loader.currentActivity);
				// Read after unzipping, so the saved value is the package from the latest fetch,
				// which the next fetch compares against.
				final String latestPackage = packageName;
				final SharedPreferences.Editor edit = prefs.edit();
				edit.putString("AD", latestPackage);
				edit.commit();
			}
			catch (Error e)
			{
				Log.e("IOEXCEPTION: ", e.toString());
			}
		}
	}

	/**
	 * Shared by both tasks: written by the fetch loop, read by the comparison and by the save
	 * after unzip.
	 */
	public static String packageName;
	public static String zipLink;
}

/*
 * Downloads an M3U playlist over HTTP on a background AsyncTask, turns its entries into M3Uitem
 * objects, and sends a "DownloadListFinished" broadcast through the given context when done.
 * Callers start with ParsePlaylist, wait for that broadcast, then read getItems, getSize or
 * getItem. The item list, the count and the size are shared fields that each ParsePlaylist call
 * resets.
 */
package com.norrivex.mystreamslite.handlers;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.norrivex.mystreamslite.models.M3Uitem;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class M3uHandler {
	ArrayList<M3Uitem> _items;
	int _size;
	File playlistFolder;
	File playlistFile;
	String m3uPath;
	Context mContext;
	int itemCount;
	private AsyncTask<Void, Void, Void> mTask;

	public M3uHandler() {
	}

	//Download List File---------------------------------------
	public void ParsePlaylist(final String m3uPlaylist, Context context) {
		itemCount = 0;
		setSize(0);
		mContext = context;
		m3uPath = m3uPlaylist;
		_items = new ArrayList<M3Uitem>();
		mTask = new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				HttpURLConnection con = null;
				try {
					String title = null;
					URL url = new URL(m3uPlaylist);

					con = (HttpURLConnection) url.openConnection();

					InputStream readStream = con.getInputStream();
					BufferedReader br = new BufferedReader(new InputStreamReader(readStream, "utf-8"), 8);
					String line;
					while ((line = br.readLine()) != null) {
						if (line.startsWith("#EXTINF:")) {
							// The title is the text after the last comma, so "#EXTINF:-1
							// group=x,News HD" gives "News HD". It stays set for every following
							// entry line until the next #EXTINF line, and lines before the first
							// #EXTINF are skipped.
							title = line.substring(line.lastIndexOf(",") + 1, line.length());
						} else if(line.length() >= 1 && !line.startsWith("#EXTM3U") && title != null){
							GetData(title, line);
						}
					}
					br.close();
					readStream.close();

				} catch (Exception e) {
					e.printStackTrace();
					// A download that fails part way keeps none of its entries, so callers show the
					// error and not a partial list.
					_items.clear();
					itemCount = 0;
					setSize(0);
				} finally {
					if (con != null) {
						con.disconnect();
					}
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				// Runs on the main thread after both success and failure, so receivers must check
				// getSize to tell an empty result.
				SendBroadcast();
			}

		};
		mTask.execute();
	}

	protected void SendBroadcast() {
		Intent local = new Intent();
		local.setAction("DownloadListFinished");
		mContext.sendBroadcast(local);
	}

	private void GetData(String title, String line) {
		System.out.println("Title----"+title);
		try {
			String stream = "";
			String playpath = "";
			String swfUrl = "";
			String pageUrl = "";
			if(line.contains(" ")) {
				stream = line.substring(0, line.indexOf(" "));
				System.out.println("Stream----" + stream);
				int ppIndex = line.indexOf("playpath=");
				int swfIndex = line.indexOf("swfUrl=");
				int pageIndex = line.indexOf("pageUrl=");
				if (ppIndex != -1) {
					playpath = getSubString(line, ppIndex + 9);
					System.out.println("Playpath----" + playpath);
				} else {
					playpath = "";
				}
				if (swfIndex != -1) {
					swfUrl = getSubString(line, swfIndex + 7);
					System.out.println("swfUrl----" + swfUrl);
				} else {
					swfUrl = "";
				}
				if (pageIndex != -1) {
					pageUrl = getSubString(line, pageIndex + 8);
					System.out.println("pageUrl----" + pageUrl);
				} else {
					pageUrl = "";
				}
			}
			else{
				stream = line;
				System.out.println("Stream----" + stream);
			}
			// An exception anywhere above drops only this entry, and parsing carries on with the
			// next line.
			AddItem(title, stream, playpath, swfUrl, pageUrl);
		} catch (Exception e){
		}
	}

	private void AddItem(String title, String stream, String playpath, String swfUrl, String pageUrl){
		M3Uitem item = new M3Uitem(title, stream, playpath, swfUrl, pageUrl);
		setItems(item);
	}

	/**
	 * Returns the text from start up to the next space, or to the end of the line.
	 */
	public String getSubString(String line, int start){
		String value = line.substring(start, line.length());
		int end = value.indexOf(" ");
		if(end != -1) {
			value = value.substring(0, end);
		}
		return value;
	}
	//---------------------------------------------------------


	public M3Uitem getItem(int id) {
		// The id is a list index, so a value outside 0 to getSize() - 1 throws
		// IndexOutOfBoundsException.
		return getItems().get(id);
	}

	public ArrayList<M3Uitem> getItems() {
		// The live list is returned. It is null until ParsePlaylist has been called once.
		return _items;
	}

	void setItems(M3Uitem item) {
		// The count and the size are kept equal to the list length after every addition.
		_items.add(item);
		itemCount += 1;
		setSize(itemCount);
	}

	public int getSize() {
		return _size;
	}

	void setSize(int size) {
		_size = size;
	}
}

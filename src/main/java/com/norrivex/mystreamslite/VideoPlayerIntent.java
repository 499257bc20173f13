/*
 * Plays a stream full screen in landscape with a Vitamio VideoView, taking the URL, title and
 * optional parallel key and value arrays from the launching intent's extras. onCreate sets up the
 * window and views, then calls StartVideo, which hands the source to the view and registers
 * prepared, info and completion listeners. The first info event that arrives while playback is
 * running and the progress bar is still shown raises a play counter and stores an okToClose flag,
 * both in the private "PREFERENCE" file. Playback starts on its own once prepared, and the
 * activity finishes when the stream completes.
 */
package com.norrivex.mystreamslite;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import java.util.HashMap;

public class VideoPlayerIntent extends Activity {
	String[] keys;
	private VideoView mView;
	ProgressBar progress;
	TextView textView;
    String title;
    String url;
    String[] values;

    
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// The extras bundle must carry "url"; "keys" and "values" are optional but are read as a
		// pair.
		Bundle bundle = getIntent().getExtras();
		this.url = bundle.getString("url");
		this.title = bundle.getString("title");
		this.keys = bundle.getStringArray("keys");
		this.values =  bundle.getStringArray("values");
		Vitamio.isInitialized(getApplicationContext());
		// Window features must be requested before setContentView below, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.video_view);
		this.progress = findViewById(R.id.progress);
		this.textView = findViewById(R.id.textView1);
		mView = findViewById(R.id.surface_view);
		// Stretches the video to fill the whole view.
		mView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);
		mView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
		mView.getHolder().setFormat(PixelFormat.RGBA_8888);
		StartVideo();
	}

	private void StartVideo() {
		this.progress.setVisibility(View.VISIBLE);
		this.textView.setText(this.title);

		// With no keys the URL goes in as a plain path; otherwise each key is paired with the
		// value at the same index, so values must be at least as long as keys. Example: keys {a,
		// b} and values {1, 2} give options a=1, b=2, and a repeated key keeps its later value.
		if(this.keys == null){
			mView.setVideoPath(this.url);
		}else{
			HashMap<String, String> options = new HashMap<String, String>();
			for(int i=0;i < this.keys.length; i++){
				options.put(this.keys[i], this.values[i]);
			}
			mView.setVideoURI(Uri.parse(this.url), options);
		}


		// Kept final so the info listener can later set the title on this controller.
		final MediaController controller = new MediaController(this);
		mView.setMediaController(controller);

		
		mView.requestFocus();
		mView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mediaPlayer) {
				mediaPlayer.start();
			}
		});
		
		mView.setOnInfoListener(new MediaPlayer.OnInfoListener() {

			@Override
			public boolean onInfo(MediaPlayer mp, int what, int extra) {
				// The progress bar's visibility is a one-shot guard: it is hidden inside this
				// block, so later info events skip it and the count rises once per playback.
				if(mp.isPlaying() && VideoPlayerIntent.this.progress.isShown()){
					AddCount();
					VideoPlayerIntent.this.progress.setVisibility(View.INVISIBLE);
					VideoPlayerIntent.this.textView.setText(null);
	    			 controller.setFileName(VideoPlayerIntent.this.title);
	    			 
	    			 SharedPreferences prefs = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
	    			 prefs.edit().putBoolean("okToClose", true).apply();
	    					
				}
				// Returning false reports the info event as not handled.
				return false;
			}
		});
		
		mView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

	            @Override
	            public void onCompletion(MediaPlayer mediaPlayer) {
	            	finish();
	            }
	        });
	}
	
	/**
	 * Reads the stored count, using 0 when it is absent, and writes back one more; apply saves in
	 * the background without blocking.
	 */
	protected void AddCount(){
		 SharedPreferences prefs = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
		 int count = prefs.getInt("count", 0);
		 count++;
		 prefs.edit().putInt("count", count).apply();
	}
	
	@Override
	public void onDestroy(){	 
		super.onDestroy();
	}

}

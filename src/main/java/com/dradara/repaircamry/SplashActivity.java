/*
 * Shows an indeterminate progress bar while a background thread sleeps in 100 ms steps, then opens
 * the reader and finishes the splash whichever way the wait ends.
 */
package com.dradara.repaircamry;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ProgressBar;

public class SplashActivity extends Activity {

	/** Cleared by a tap, which ends the wait early. **/
	protected volatile boolean _active = true;
	protected long _splashTime = 3000; // 3*1000 = 3 seconds (SplashTime)

	private ProgressBar mProgressBar;

	private Thread splashThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);


		
		mProgressBar = findViewById(R.id.progressbar_splash);
		mProgressBar.setIndeterminate(true);
		
		splashThread = new Thread() {
			@Override
			public void run() {
				try {
					// Starting at 100 means the loop sleeps 29 times, so the full wait is about
					// 2.9 seconds rather than 3.
					long waited = 100;
					
					try {
						while (_active && waited < _splashTime) {
							sleep(100);
							waited += 100;
						}
						Intent intent = new Intent(SplashActivity.this, ViewerActivity.class);
						startActivity(intent);
					
						
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} finally {

					// Finishing in finally closes the splash even after an interrupt, so going
					// back never returns to it.
					finish();
				}
			}
		};
		splashThread.start();

	}

	@Override
	protected void onDestroy() {
		// Interrupting the wait keeps the reader from opening after the splash is gone.
		splashThread.interrupt();
		super.onDestroy();
	}

	@Override
	public boolean onTouchEvent(MotionEvent evt) {
		if (evt.getAction() == MotionEvent.ACTION_DOWN) {
			_active = false;
		}
		// Every touch event is consumed, though only a press ends the wait.
		return true;
	}

}

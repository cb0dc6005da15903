/*
 * Shows all page thumbnails in a grid and returns the tapped page to the caller as a 1-based
 * "page" extra, then finishes. If building the adapter runs out of memory, the screen returns page
 * 1 instead. Pausing or destroying the screen drops drawable callbacks on the laid-out cells and
 * releases the grid and adapter references.
 */
package com.dradara.repaircamry;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class PageThumbActivity extends AppCompatActivity {
	GridView gridview;
	private PageThumbAdapter mPageThumbAdapter;
	private GridView mGridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pages_thumbs);
		mGridView = findViewById(R.id.gridview);
		mGridView.setFastScrollEnabled(false);

		try {
			// The adapter constructor decodes every thumbnail at once, so an out-of-memory error
			// from decoding surfaces here rather than while scrolling.
			mPageThumbAdapter = new PageThumbAdapter(this);
		} catch 
		(OutOfMemoryError o){
			
			Intent returnIntent = new Intent();
			// The viewer jumps only for page values above zero, so returning 1 sends it to the
			// first page.
			returnIntent.putExtra("page",1);
			
			// When this screen runs inside a parent activity, the result goes on the parent, which
			// is the one the caller receives it from.
			if(getParent() == null) {
				setResult(Activity.RESULT_OK,returnIntent);
			} else {
				getParent().setResult(Activity.RESULT_OK,returnIntent);
			}
			finish();
		}

		mGridView.setAdapter(mPageThumbAdapter);

		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
									int position, long id) {

				Intent returnIntent = new Intent();
				// Grid positions are 0-based and page numbers 1-based, so the first cell returns
				// page 1.
				returnIntent.putExtra("page",position+1);
				if(getParent() == null) {
					setResult(Activity.RESULT_OK,returnIntent);
				} else {
					getParent().setResult(Activity.RESULT_OK,returnIntent);
				}
				finish();

			}
		});
	}


	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		ActionBar actionBar = getSupportActionBar();

		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);

	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if(item.getItemId() == android.R.id.home) {
			// Finishing here sets no result, so the viewer gets RESULT_CANCELED and keeps its
			// current page.
			finish();
			return true;
		}

		return false;

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		if(mGridView!= null){

			int count = mGridView.getCount();

			for (int i=0; i<count ;i++){
				// getChildAt covers only cells currently laid out, so indices past them return
				// null and are skipped. Each cell can be cast to ImageView because the adapter
				// builds only those.
				ImageView child = (ImageView) mGridView.getChildAt(i);
				if (child!=null){
					if (child.getDrawable()!= null){
						child.getDrawable().setCallback(null);
					}
				}
			}

			mGridView = null;
			mPageThumbAdapter = null;
		}


		System.gc();

	}

	@Override
	protected void onPause() {
		super.onPause();

		if(mGridView!= null){
			int count = mGridView.getCount();

			for (int i=0; i<count ;i++){
				ImageView child = (ImageView) mGridView.getChildAt(i);
				if (child!=null){
					if (child.getDrawable()!= null){
						child.getDrawable().setCallback(null);
					}
				}
			}

			mGridView = null;
			mPageThumbAdapter = null;
			
		}

		System.gc();

	}
	

}

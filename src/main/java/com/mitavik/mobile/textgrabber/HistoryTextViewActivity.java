/*
 * Shows the saved notes history in a list fed by a cursor loader over TextTable. The loader (id 0)
 * starts in onCreate and is restarted by a ContentObserver registered with DatabaseManager, so
 * database changes reload the list. Each load swaps the adapter's cursor and refreshes the menu.
 * The delete-all item's enabled state follows whether the adapter is empty, and it deletes through
 * DatabaseService after a confirmation dialog. Up and Back share the same navigation.
 */
package com.mitavik.mobile.textgrabber;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.app.NavUtils;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.mitavik.mobile.push.ui.base.BaseSherlockFragmentActivity;
import com.mitavik.mobile.textgrabber.database.DatabaseManager;
import com.mitavik.mobile.textgrabber.database.DatabaseService;
import com.mitavik.mobile.textgrabber.database.Note;
import com.mitavik.mobile.textgrabber.database.SimpleCursorLoader;
import com.mitavik.mobile.textgrabber.ui.HistoryListAdapter;
import com.mitavik.mobile.textgrabber.ui.dialog.ConfirmDialogFragment;
import com.mitavik.mobile.textgrabber.utils.StyleHelper;

public class HistoryTextViewActivity extends BaseSherlockFragmentActivity 
					implements LoaderManager.LoaderCallbacks<Cursor>, HistoryListAdapter.OnHistoryListAdapterItemClickListener, ConfirmDialogFragment.ConfirmDialogListener 
{	
	private static String DIALOG_DELETE = "DIALOG_DELETE";
	
	/**
	 * The Handler is created while the activity is constructed on the main thread, so onChange
	 * runs there; it must use the same loader id 0 as initLoader to reload this list.
	 */
	private final ContentObserver _historyListObserver = new ContentObserver(new Handler()) 
	{
	    @Override
	    public void onChange(boolean selfChange) 
	    {
	    	Log.d("HistoryTextViewActivity", "onChange called");
	    	
	    	HistoryTextViewActivity.this.getSupportLoaderManager().restartLoader(0, null, HistoryTextViewActivity.this);
	    }
	};

	private ListView _listView;	

	private HistoryListAdapter _adapter;
	
    public static void start(Context context)
    {
    	Intent intent = new Intent(context, HistoryTextViewActivity.class);
        context.startActivity(intent);
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.history_listview);

		this.setupActionBar();
		this.setupViews();
		
		// Kept registered until onDestroy unregisters it.
		DatabaseManager.getInstance().registerObserver(this._historyListObserver);
		
		this.getSupportLoaderManager().initLoader(0, null, this);	
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		DatabaseManager.getInstance().unregisterObserver(this._historyListObserver);
	}

	private void setupViews() 
	{
		this._listView = (ListView) this.findViewById(R.id.historylistview);
		this._listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		
		this._adapter = new HistoryListAdapter(this, null, this);
		this._listView.setAdapter(this._adapter);
		
		this._listView.setVisibility(View.INVISIBLE);
		
		final View emptyListView = this.findViewById(R.id.empty_view);		
		this._listView.setEmptyView(emptyListView);

		StyleHelper.setBackground(this.getWindow(), this, R.drawable.background_dark);
	}

	private void setupActionBar() 
	{
		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		this.getSupportActionBar().setTitle(R.string.title_history);
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) 
	{
		super.onCreateOptionsMenu(menu);
		this.getMenuInflater().inflate(R.menu.history, menu);
        return true;
    }
	
	@Override
	public boolean onPrepareOptionsMenu(final Menu menu) 
	{
		final MenuItem itemDeleteAll = menu.findItem(R.id.delete_all);
		
		// Evaluated each time the menu is prepared; onLoadFinished calls invalidateOptionsMenu on
		// API 11 and later so the state follows the newly loaded rows.
		if (this._listView.getAdapter().isEmpty()) 
		{
			itemDeleteAll.setEnabled(false);
		} 
		else 
		{
			itemDeleteAll.setEnabled(true);
		}
		
		return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item)
	{
		Log.d("HistoryTextViewActivity", "onOptionsItemSelected");
		
		final int itemId = item.getItemId();
		if (itemId == R.id.delete_all)
		{
			final String message = this.getString(R.string.dialog_delete_history); 
			ConfirmDialogFragment.newInstance(this, R.string.dialog_delete, message)
				.show(this.getSupportFragmentManager(), DIALOG_DELETE);
		}
		else if (itemId == android.R.id.home)
        {
			// Above API 15, Up returns to the parent activity declared for this one; on older
			// versions it acts like Back.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) 
			{
				NavUtils.navigateUpFromSameTask(this);
			} 
			else 
			{
				this.onBackPressed();
			}
        	
        	return true;
        }
		
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public Loader<Cursor> onCreateLoader(int i, Bundle bundle) 
	{
		Log.d("HistoryTextViewActivity", "onCreateLoader");
		return getDataCursorLoader(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{				
			// Back is handled the same way as Up, so on newer versions it goes to the parent
			// instead of simply closing.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) 
			{
				NavUtils.navigateUpFromSameTask(this);
			} 
			else 
			{
				this.onBackPressed();
			}
			
			return true;
		} 
		else 
		{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	/**
	 * @return SimpleCursorLoader object to get data for history
	 */
	public Loader<Cursor> getDataCursorLoader(final Context context) 
	{
		// A new loader is built for every create or restart, reading these five columns from
		// TextTable with "time" passed as the last argument.
		final String[] projection = new String[] { "_id",
				"time", "txt",
				"lastSourceLanguage",
				"lastTargetLanguage" };

		final SimpleCursorLoader loader = new SimpleCursorLoader(context, "TextTable", projection, null, null, "time");

		return loader;
	}
	
	@Override
	@TargetApi(11)
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) 
	{
		Log.d("HistoryTextViewActivity", "onLoadFinished");
		
		this._adapter.changeCursor(cursor);
		this._listView.setVisibility(View.VISIBLE);

		// invalidateOptionsMenu exists from API 11; older versions run onPrepareOptionsMenu again
		// only when the menu is next opened.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
		{
			this.invalidateOptionsMenu();
		}
	}
	
	@Override
	public void onLoaderReset(Loader<Cursor> loader) 
	{
		Log.d("HistoryTextViewActivity", "onLoaderReset");
		
		// Drops the adapter's cursor when the loader is reset, leaving an empty list.
		this._adapter.changeCursor(null);
		this._listView.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void OnTextItemClick(Note note) 
	{
		TextWorkingActivity.start(this, note, true);
	}

	@Override
	public void onDialogCancel(DialogFragment dialog) 
	{
		
	}

	/**
	 * The delete-all confirmation is the only dialog this activity shows, so OK always clears the
	 * whole history.
	 */
	@Override
	public void onDialogOk(DialogFragment dialog) 
	{
		DatabaseService.deleteAll(getApplicationContext());
	}
}

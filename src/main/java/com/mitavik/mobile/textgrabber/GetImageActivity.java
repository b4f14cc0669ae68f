/*
 * Sends the user to the camera or gallery screen for one note. start() packs the source choice and
 * note id into the intent, and onResume launches the chosen screen for a result. onActivityResult
 * then either finishes on cancel or clears the started flag so the next onResume launches the
 * screen again. The flag is saved with the instance state so that recreating the activity does not
 * open a second camera or gallery.
 */
package com.mitavik.mobile.textgrabber;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mitavik.mobile.push.ui.base.BaseActivity;

public class GetImageActivity extends BaseActivity
{		
	private static final String IS_CAMERA 			= "com.mitavik.mobile.textgrabber.getimageactivity.IS_CAMERA";
	private static final String NOTE_ID 			= "com.mitavik.mobile.getimageactivity.NOTE_ID";
	private static final String IS_CAMERA_STARTED 	= "com.mitavik.mobile.getimageactivity.IS_CAMERA_STARTED";
	private static final int REQUEST_CODE 			= 1;
	
	private boolean _isCamera 		= true;	
	private long _noteId;
	
	private boolean _isCameraStarted = false;
	
    public static void start(Context context, boolean isCamera, long noteId)
    {  	
    	Intent intent = new Intent(context, GetImageActivity.class);
    	
    	intent.putExtra(IS_CAMERA, isCamera);
    	intent.putExtra(NOTE_ID, noteId);
        context.startActivity(intent);
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		Intent intent = null;
		if (savedInstanceState == null)
		{			
			intent = this.getIntent();
			
			_isCamera 		= intent.getBooleanExtra(IS_CAMERA, true);	
			// Without the extra, the note id defaults to Integer.MIN_VALUE widened to long.
			_noteId 		= intent.getLongExtra(NOTE_ID, Integer.MIN_VALUE);
		}
		else
		{
			_isCamera 		= savedInstanceState.getBoolean(IS_CAMERA, true);
			_noteId 		= savedInstanceState.getLong(NOTE_ID, Integer.MIN_VALUE);

			// Restored so a recreated activity does not launch the camera or gallery again while
			// the first one is still open.
			_isCameraStarted = savedInstanceState.getBoolean(IS_CAMERA_STARTED, false);
		}
	}

	@Override
	protected void onResume()
	{	
		super.onResume();
		
		RecognitionContext.cleanup();
		
		// Reached on the first resume and after every result that is not cancelled, so each
		// accepted image leads straight to another capture or pick.
		if (!_isCameraStarted)
		{
			startGetImage(_isCamera);
			_isCameraStarted = true;
		}		
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) 
	{
		super.onSaveInstanceState(outState);
		
		outState.putBoolean(IS_CAMERA, _isCamera);
		outState.putLong(NOTE_ID, _noteId);
		
		outState.putBoolean(IS_CAMERA_STARTED, _isCameraStarted);	
	}
	
    private void startGetImage(boolean isCamera) 
    {
    	// starts the system camera or the gallery screen for the note
        Intent intent;
        
        if (isCamera)
        {
        	intent = new Intent(this, OpenSystemCameraActivity.class);
        	// Each target activity reads the note id under its own key, so the extra name depends
        	// on the branch.
        	intent.putExtra("com.mitavik.mobile.opensystemcameraactivity.NOTE_ID", _noteId);
        }
        else
        {
        	intent = new Intent(this, OpenGalleryActivity.class);
        	intent.putExtra("com.mitavik.mobile.opengalleryactivity.NOTE_ID", _noteId);
        }
        
        this.startActivityForResult(intent, REQUEST_CODE);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
        switch (requestCode) 
	    {
	        case REQUEST_CODE:
	        	// Cancelling in the launched screen closes this activity too, instead of
	        	// relaunching it.
	        	if(resultCode == RESULT_CANCELED)
	        	{
	        		this.finish();
	                return;
	            }
	        	
	            this._isCameraStarted = false;
	            break;
	        default:
	        	super.onActivityResult(requestCode, resultCode, data);
	        	break;
	    }
    }
}

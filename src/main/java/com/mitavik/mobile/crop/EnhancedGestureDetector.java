package com.mitavik.mobile.crop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;

/**
 * The {@link EnhancedGestureDetector} is alternative for primitive
 * {@link GestureDetector} and can watch and correctly determine {@code ACTION_UP} event.
 * <p/>
 * The idea is to pass an {@link OnGestureListener} whose {@code onScroll}
 * additionally receives the previous {@link MotionEvent} of the scroll.
 */
public class EnhancedGestureDetector implements GestureDetector.OnGestureListener, View.OnTouchListener
{
	private static final String TAG = "EnhancedGestureDetector";

	public interface OnGestureListener
	{
		boolean onDown( @NonNull MotionEvent e );

		/**
		 * Called once just before {@link #onScroll} with the 'DOWN' event.
		 *
		 * @param e the 'down' event on the screen in {@link MotionEvent#ACTION_DOWN}.
		 * @return {@code true}, if it wants to handle next {@link #onScroll} and
		 * {@code false} after {@code onScroll} event will be called {@link #onScrollBegin}
		 * again.
		 */
		boolean onScrollBegin( @NonNull MotionEvent e );

		/**
		 * Called at action {@link MotionEvent#ACTION_UP}.
		 */
		void onUp( @NonNull MotionEvent e );

		boolean onScroll( @NonNull MotionEvent e1, @NonNull MotionEvent e2, @NonNull MotionEvent e, float distanceX, float distanceY );
	}

	@NonNull
	private final GestureDetector mGestureDetector;

	@NonNull
	private final EnhancedGestureDetector.OnGestureListener mOnGestureListener;

	private boolean mScrollInProgress;

	@Nullable
	private MotionEvent mPreviousMotionEvent;

	/**
	 * Constructor.
	 *
	 * @param context the context used to create the gesture detector.
	 */
	public EnhancedGestureDetector( @NonNull final Context context, @NonNull final OnGestureListener gestureListener )
	{
		mScrollInProgress = false;

		mGestureDetector = new GestureDetector( context, this );

		try {
			final Field touchSlopField = mGestureDetector.getClass().getDeclaredField( "mTouchSlopSquare" );
			touchSlopField.setAccessible( true );
			touchSlopField.set( mGestureDetector, 0 );
		} catch( NoSuchFieldException e ) {
			Log.w( TAG, "No field found for name mTouchSlopSquare" );
		} catch( IllegalAccessException e ) {
			Log.w( TAG, "Failed to access to field mTouchSlopSquare" );
		}

		mOnGestureListener = gestureListener;
	}

	/**
	 * Sets whether long-press is enabled.
	 *
	 * @param enabled {@code true} if this is enabled otherwise {@code false}.
	 */
	public void setLongPressEnabled( final boolean enabled )
	{
		mGestureDetector.setIsLongpressEnabled( enabled );
	}

	@Override
	public boolean onTouch( final View v, final MotionEvent event )
	{
		final int action = event.getAction();
		switch( action ) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_OUTSIDE:
				dispatchUp( event );
				break;
			default:
				break;
		}
		return mGestureDetector.onTouchEvent( event );
	}

	private void dispatchUp( final MotionEvent event )
	{
		mScrollInProgress = false;
		if( mPreviousMotionEvent != null ) {
			mPreviousMotionEvent.recycle();
			mPreviousMotionEvent = null;
		}
		mOnGestureListener.onUp( event );
	}

	@Override
	public boolean onDown( final MotionEvent event )
	{
		return mOnGestureListener.onDown( event );
	}

	@Override
	public boolean onFling( final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY )
	{
		if( mPreviousMotionEvent != null ) {
			dispatchUp( e2 );
		}
		return false;
	}

	@Override
	public void onShowPress( final MotionEvent e )
	{
	}

	@Override
	public boolean onSingleTapUp( final MotionEvent e )
	{
		return false;
	}

	@Override
	public boolean onScroll( final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY )
	{
		if( !mScrollInProgress ) {
			// We want to start scroll
			mScrollInProgress = mOnGestureListener.onScrollBegin( e1 );
			if( mPreviousMotionEvent != null ) {
				mPreviousMotionEvent.recycle();
			}
			mPreviousMotionEvent = MotionEvent.obtain( e1 );
			return mScrollInProgress;
		} else {
			if( mPreviousMotionEvent == null ) {
				throw new IllegalStateException( "Scroll touch event has not been started." );
			}

			final boolean result = mOnGestureListener.onScroll( e1, mPreviousMotionEvent, e2, distanceX, distanceY );
			mPreviousMotionEvent.recycle();
			mPreviousMotionEvent = MotionEvent.obtain( e2 );

			return result;
		}
	}

	@Override
	public void onLongPress( final MotionEvent e )
	{
	}
}

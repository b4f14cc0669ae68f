/*
 * Runs OCR on one image per start intent: onHandleIntent reads the image Uri and the result
 * PendingIntent, then recognizeImage starts a HandlerThread whose onLooperPrepared calls
 * startRecognition, and blocks until that thread ends. The engine reports progress through
 * onRecognitionProgress, which throttles progress broadcasts and aborts once the shared
 * _needToStop flag is set by the stop-action receiver. The recognized layout becomes spannable
 * text with uncertain characters colored and is returned through the PendingIntent. Every result
 * path quits the recognizer looper, and that is what lets the waiting join return.
 */
package com.mitavik.mobile.textgrabber;

import android.app.Activity;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import com.mitavik.mobile.ocr4.Engine;
import com.mitavik.mobile.ocr4.ImageLoadingOptions;
import com.mitavik.mobile.ocr4.RecognitionConfiguration;
import com.mitavik.mobile.ocr4.RecognitionLanguage;
import com.mitavik.mobile.ocr4.RecognitionManager;
import com.mitavik.mobile.ocr4.layout.MocrCharacter;
import com.mitavik.mobile.ocr4.layout.MocrLayout;
import com.mitavik.mobile.ocr4.layout.MocrPrebuiltLayoutInfo;
import com.mitavik.mobile.ocr4.layout.MocrTextBlock;
import com.mitavik.mobile.ocr4.layout.MocrTextLine;
import com.mitavik.mobile.textgrabber.utils.PreferenceUtils;

import java.util.Collection;
import java.util.EnumSet;
import java.util.concurrent.atomic.AtomicBoolean;

public class RecognitionService extends IntentService implements RecognitionManager.RecognitionCallback {
	public RecognitionService() {
		super("RecognitionService");
		// With redelivery on, if the process is killed before onHandleIntent returns, the system
		// restarts the service and delivers the same intent again, so recognition reruns from the
		// start.
		setIntentRedelivery(true);
	}

	/**
	 * Extras parameters.
	 */
	public static final String IMAGE_URI = "com.mitavik.mobile.textgrabber.IMAGE_URI";
	/**
	 * Required extra; without it, or without IMAGE_URI, the intent yields a RESULT_CANCELED result
	 * and no recognition.
	 */
	public static final String PENDING_RESULT = "com.mitavik.mobile.textgrabber.PENDING_RESULT";
	/**
	 * Result extra holding the recognized CharSequence; it is absent when nothing was recognized.
	 */
	public static final String EDIT_TEXT_BUNDLES = "com.mitavik.mobile.textgrabber.EDIT_TEXT_BUNDLES";
	public static final String RECOGNITION_PROGRESS = "com.mitavik.mobile.textgrabber.RECOGNITION_PROGRESS";
	/**
	 * Result extra with only the class name of the failure, not the exception itself.
	 */
	public static final String EXCEPTION = "com.mitavik.mobile.textgrabber.EXCEPTION";
	/**
	 * Actions
	 */
	public static final String ACTION_STOP_RECOGNITION = "com.mitavik.mobile.textgrabber.action.STOP_RECOGNITION";
	/**
	 * Broadcast action for progress updates; the intent is limited to this app's package and
	 * carries RECOGNITION_PROGRESS.
	 */
	public static final String ACTION_RECOGNITION_PROGRESS = "com.mitavik.mobile.textgrabber.action.RECOGNITION_PROGRESS";

	private BroadcastReceiver _receiver;

	/**
	 * Written by the receiver on the main thread and read from the recognizer thread, hence
	 * atomic.
	 */
	private final AtomicBoolean _needToStop = new AtomicBoolean(false); // If TRUE recognition should be aborted immediately
	/**
	 * Set only after the engine has been told to abort, so the layout it still returns gets
	 * discarded.
	 */
	private boolean _recognitionCanceled; // If TRUE result of recognition is not used

	private PendingIntent _pendingResult;
	private Uri _imageUri;

	/**
	 * Progress from the previous callback, used to skip broadcasts until progress rises by at
	 * least one.
	 */
	private int _lastRecognitionCallbackProgress;

	public static void start(Context context, Uri imageUri, PendingIntent pendingResult) {
		Intent recognitionServiceIntent = new Intent(context, RecognitionService.class)
				.putExtra(IMAGE_URI, imageUri)
				.putExtra(PENDING_RESULT, pendingResult);
		context.startService(recognitionServiceIntent);
	}

	/**
	 * Asks the system to stop the service itself rather than sending ACTION_STOP_RECOGNITION, so
	 * this call sets no abort flag.
	 */
	public static void stop(Context context) {
		Intent recognitionServiceIntent = new Intent(context, RecognitionService.class);
		context.stopService(recognitionServiceIntent);
	}

	@Override
	public void onCreate() {
		Log.v("RecognitionService", "onCreate()");
		super.onCreate();
		_receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				Log.v("RecognitionService", "onReceive(" + intent + ")");
				if (ACTION_STOP_RECOGNITION.equals(intent.getAction())) {
					stopRecognition();
				} else {
					Log.w("RecognitionService", "Unknown intent");
				}
			}
		};
		// Registered for the service's lifetime and unregistered in onDestroy; stop requests
		// arrive here on the main thread while onHandleIntent is blocked on its worker thread.
		registerReceiver(_receiver, new IntentFilter(ACTION_STOP_RECOGNITION));
	}

	@Override
	public void onDestroy() {
		Log.v("RecognitionService", "onDestroy()");
		super.onDestroy();
		if (_receiver != null) unregisterReceiver(_receiver);
	}

	@Override
	public void onHandleIntent(Intent intent) {
		Log.v("RecognitionService", "onHandleIntent(" + intent + ")");
		if (!initialize(intent)) {
			Log.w("RecognitionService", "Failed to initialize");
			// The data Intent is null on this path, unlike the failure result built by
			// sendFailResult.
			ServiceHelper.sendResult(this, _pendingResult, Activity.RESULT_CANCELED, null);
		} else {
			recognizeImage();
		}
	}

	/**
	 * Callback method invoked by recognition manager for current progress.
	 * @return true if the recognition process should be terminated, false otherwise
	 */
	@Override
	public boolean onRecognitionProgress(int progress, RecognitionManager.RecognitionWarning warning) {
		Log.v("RecognitionService", "called(" + Integer.toString(progress) + ")");

		// Checking that recognition was canceled
		if (_needToStop.get()) {
			// Returning true tells the engine to abort; the flag makes startRecognition send a
			// canceled result instead of using whatever layout comes back.
			_recognitionCanceled = true;
			return true;
		}

		// Verifying that callback should be skipped:
		// - Reasons for sending the callback are: a warning or (progress >= 100) or
		// (progress >= lastProgress + 1)
		boolean shouldBeCalled = ((warning != null && warning != RecognitionManager.RecognitionWarning.NoWarning) || (progress >= 100) || (progress >= _lastRecognitionCallbackProgress + 1));
		if (shouldBeCalled) {
			Intent localIntent = new Intent(ACTION_RECOGNITION_PROGRESS)
					.putExtra(RECOGNITION_PROGRESS, progress)
					.setPackage(getPackageName());
			sendBroadcast(localIntent);
		}
		// Stored even when the broadcast was skipped, so the threshold follows every reported
		// value, not the last one sent.
		_lastRecognitionCallbackProgress = progress;

		return false;
	}

	private boolean initialize(Intent intent) {
		_imageUri = (Uri) intent.getParcelableExtra(IMAGE_URI);
		_pendingResult = (PendingIntent) intent.getParcelableExtra(PENDING_RESULT);

		// Both extras must be present; the fields are overwritten for each intent because one
		// service instance handles queued intents one after another.
		return (_imageUri != null) && (_pendingResult != null);
	}

	/**
	 * Recognizes image.
	 */
	private void recognizeImage() {
		// The recognition process runs on a separate thread:
		// 1. Creating a thread for the recognition.
		// 2. The calling thread waits for its completion; an interruption requests a recognition stop.
		final HandlerThread recognitionThread = new HandlerThread("Recognizer") {
			@Override
			protected void onLooperPrepared() {
				Log.v(getName(), "onLooperPrepared()");
				super.onLooperPrepared();
				startRecognition();
			}
		};
		// startRecognition runs inside onLooperPrepared on the new thread, so Looper.myLooper()
		// there is this thread's looper and quitting it ends the thread.
		recognitionThread.start();

		// The loop retries join after each interruption, so this method returns only once the
		// recognizer thread has finished; an interruption just raises the stop flag.
		for (;;) {
			try {
				recognitionThread.join();
				break;
			}
			catch (InterruptedException e) {
				Log.v("RecognitionService", "Waiting for recognizer interrupted", e);
				// Invoking recognition stop operation
				stopRecognition();
			}
		}
	}

	/**
	 * Starts recognition process.
	 */
	private void startRecognition() {
		// Reseting internal settings
		_needToStop.set(false);
		// Reset on the recognizer thread before each run, since these fields persist across
		// intents handled by the same instance.
		_recognitionCanceled = false;
		_lastRecognitionCallbackProgress = 0;

		// Obtain language settings
		EnumSet<RecognitionLanguage> languages = PreferenceUtils.getRecognitionLanguages(this);

		// Create a recognition configuration
		RecognitionConfiguration.RecognitionConfidenceLevel recognitionConfidenceLevel = RecognitionConfiguration.RecognitionConfidenceLevel.LEVEL3;
		// If any selected language is Korean, the loop picks LEVEL1 and stops; otherwise LEVEL3
		// stays. Example: English plus Korean gives LEVEL1.
		for (RecognitionLanguage language : languages) {
			if (language.isKorean()) {
				// Korean languages use a lower confidence level
				recognitionConfidenceLevel = RecognitionConfiguration.RecognitionConfidenceLevel.LEVEL1;
				break;
			}
		}

		RecognitionConfiguration configuration = new RecognitionConfiguration();
		configuration.setImageResolution(0);
		configuration.setImageProcessingOptions(2);
		configuration.setRecognitionLanguages(languages);
		configuration.disableMicrMode();
		configuration.setRecognitionConfidenceLevel(recognitionConfidenceLevel);

		try {
			Engine engineHandler = Engine.getInstance();
			RecognitionManager recognizer = engineHandler.getRecognitionManager(configuration);

			// Image loading options depending on an image cropping parameter
			ImageLoadingOptions options = new ImageLoadingOptions();
			// The crop rectangle and the image stream both come from the shared RecognitionContext
			// preview, not from the IMAGE_URI extra.
			options.setCropRect(RecognitionContext.getInstance().getPreview().getImageCropRect(), false);

			// Recognition
			MocrLayout textLayout =
					recognizer.recognizeText(RecognitionContext.getInstance().getPreview().getStream(this), options, this);

			// A canceled run discards the layout and sends a canceled result, which also quits
			// the looper so the recognizer thread and the join wait end.
			if (!_recognitionCanceled) {
				CharSequence bundle = buildTextBundle(textLayout);
				successResult(bundle);
			} else {
				sendFailResult(null);
			}

		} catch (Throwable e) {
			Log.w("RecognitionService", "Failed to recognize image", e);
			// Any Throwable, including a failure to get the engine or the preview, ends the run
			// with a canceled result carrying its class name and still quits the looper.
			sendFailResult(e);
		}
	}

	void stopRecognition() {
		_needToStop.set(true);
	}

	private void successResult(CharSequence text) {

		Intent data = new Intent();
		// When buildTextBundle returned null or empty text, the OK result carries no
		// EDIT_TEXT_BUNDLES extra.
		if ((text != null) && (!TextUtils.isEmpty(text))) data.putExtra(EDIT_TEXT_BUNDLES, text);
		ServiceHelper.sendResult(this, _pendingResult, Activity.RESULT_OK, data);
		// Must run on the recognizer thread: it quits that thread's looper, which ends the thread
		// and releases the join in recognizeImage.
		Looper.myLooper().quit();
	}

	private void sendFailResult(Throwable throwable) {
		Intent data = new Intent();
		if (throwable != null) data.putExtra(EXCEPTION, throwable.getClass().getName());
		ServiceHelper.sendResult(this, _pendingResult, Activity.RESULT_CANCELED, data);
		Looper.myLooper().quit();
	}

	private CharSequence buildTextBundle(MocrLayout layout) {
		// A null layout or one without blocks gives null, which successResult turns into an OK
		// result without text.
		if ((layout == null) || (layout.getTextBlocks().size() == 0)) return null;

		int uncertainColor = getResources().getColor(R.color.uncertain);
		TextBuilder textBuilder = new TextBuilder(uncertainColor);
		for (MocrTextBlock item : layout.getTextBlocks()) {
			// Blocks are appended in the layout's iteration order, with no separator beyond the
			// line spaces TextBuilder adds.
			textBuilder.addMocrBlock(item);
		}
		return textBuilder.build();
	}

	// Builds the text, appending a space after each line and highlighting uncertain characters
	private static final class TextBuilder {
		private final int uncertainColor;

		private static final CharSequence SPACE_CHAR = " ";

		private final SpannableStringBuilder finalText = new SpannableStringBuilder();

		public TextBuilder(int uncertainColor) {
			this.uncertainColor = uncertainColor;
		}

		public void addMocrBlock(MocrTextBlock block) {
			Collection<MocrTextLine> textLines = block.getTextLines();
			for (MocrTextLine textline : textLines) {
				Collection<MocrCharacter> mocrCharacters = textline.getCharacters();
				for (MocrCharacter mocrCharacter : mocrCharacters) {
					finalText.append(mocrCharacter.getUnicode());
					if (mocrCharacter.isUncertain()) {
						int lastIndex = finalText.length();
						ForegroundColorSpan span = new ForegroundColorSpan(uncertainColor);
						// The span covers only the last position just appended; example: with "ab"
						// built and an uncertain "c" appended, length is 3 and the span is [2, 3).
						finalText.setSpan(span, lastIndex - 1, lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
				// One space ends every line, including the last line of each block, so the built
				// text ends with a trailing space.
				finalText.append(SPACE_CHAR);
			}
		}

		public CharSequence build() {
			return finalText;
		}
	}

	@Override
	public void onPrebuiltWordsInfoReady(MocrPrebuiltLayoutInfo prebuiltLayout) {
		// Logs only; the prebuilt word info is not used.
		Log.d("RecognitionService", "PrebuiltWords ");
	}

	@Override
	public void onRotationTypeDetected(RecognitionManager.RotationType rotationType) {
		// Logs only; the detected rotation does not change the result.
		Log.d("RecognitionService", "RotationType "+rotationType.name());
	}
}

package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Provides message dispatching to a new thread to execute it outside UI thread.
 */
public abstract class MessageDispatcher {
  private Handler handler;
  private String threadName = getClass().getName();
  private HandlerThread handlerThread;
  private final ReentrantLock lock = new ReentrantLock();

  /**
   * Assigns a handler. Sets a new thread and a message receiver if it's needed.
   */
  private void startHandler() {
    if (this.handler == null) {
      this.handlerThread = new HandlerThread(this.threadName, Process.THREAD_PRIORITY_BACKGROUND);
      this.handlerThread.start();

      this.handler = new Handler(this.handlerThread.getLooper()) {
        @Override
        public void handleMessage(Message msg) {
          MessageDispatcher.this.dispatch(msg);
        }
      };
    }
  }

  /**
   * Kills the current handler. Won't have any effect if there's no handler.
   */
  private void stopHandler() {
    if (this.handler != null) {
      this.handler.removeCallbacksAndMessages(null);
      this.handlerThread.quit();
      this.handlerThread = null;
      this.handler = null;
    }
  }


  /**
   * Takes the message and starts to process in other thread.
   *
   * @param msg - the message to process and dispatch
   */
  public void post(Message msg) {
    this.postDelayed(msg, 0L);
  }

  /**
   * Posts the message to a separate thread with some delay specified in {@code delay} argument
   *
   * @param msg   - the message to process and dispatch
   * @param delay - the delay in milliseconds
   */
  public void postDelayed(Message msg, long delay) {
    try {
      this.lock.lock();
      this.startHandler();
      this.handler.sendMessageDelayed(msg, delay);
    } finally {
      this.lock.unlock();
    }
  }

  /**
   * This method takes a message and process it doing some job.
   *
   * @param msg message to process
   */
  public abstract void dispatch(Message msg);

  /**
   * Stops the current thread and drops pending messages.
   * A later post starts a new thread.
   */
  public void shutdown() {
    try {
      this.lock.lock();
      this.stopHandler();
    } finally {
      this.lock.unlock();
    }
  }
}

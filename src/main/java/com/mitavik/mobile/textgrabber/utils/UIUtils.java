package com.mitavik.mobile.textgrabber.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Provides utility methods for manipulating GUI elements
 */
public class UIUtils {

  /**
   * Shows or hides a view depending on {@code shouldBeVisible}
   *
   * @param view view to hide or show
   * @param shouldBeVisible if {@code false}, the view will be hidden if it was previously visible; if {@code true}, the
   * view will be shown if it was previously hidden
   */
  public static void setVisibleView(View view, boolean shouldBeVisible) {
    // A null view is ignored. Visibility is written only when it actually changes, and hiding uses
    // GONE so no layout space is kept.
    if (view != null) {
      if (!shouldBeVisible && view.getVisibility() == View.VISIBLE) {
        view.setVisibility(View.GONE);
      } else if (shouldBeVisible && view.getVisibility() != View.VISIBLE) {
        view.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Shows or hides a text view depending on whether {@code text} is empty
   *
   * @param textView text view to hide or show
   * @param text text to show inside text view
   */
  public static void setTextView(TextView textView, String text) {
    boolean shouldBeVisible = !TextUtils.isEmpty(text);

    if (textView != null) {
      if (!shouldBeVisible && textView.getVisibility() == View.VISIBLE) {
        textView.setVisibility(View.GONE);
      } else if (shouldBeVisible && textView.getVisibility() != View.VISIBLE) {
        textView.setVisibility(View.VISIBLE);
      }

      // Empty text hides the view but leaves its previous text in place.
      if (shouldBeVisible) {
        textView.setText(text);
      }
    }
  }

}

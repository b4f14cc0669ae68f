/*
 * Builds lookup maps from four fixed string keys to string resource ids for a confirmation dialog:
 * title, message, positive button and negative button. Three fixed variants and one flag-driven
 * variant differ only in the ids they store, and all four reuse the same negative-button resource.
 * Each call returns a new mutable HashMap, so a caller may change its map without affecting later
 * calls.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ConfirmDialogIdsKt {
    /**
     * The key strings must match the ones the reader looks up, since a misspelled key simply has
     * no entry and get returns null rather than failing.
     */
    public static final Map<String, Integer> getDialogIdsA() {
        Map<String, Integer> result = new HashMap<>();
        result.put("confirm_dialog_title_id", Integer.valueOf(R.string.confirm_dialog_a_title));
        result.put("confirm_dialog_message_id", Integer.valueOf(R.string.confirm_dialog_a_message));
        result.put("confirm_dialog_positive_id", Integer.valueOf(R.string.confirm_dialog_a_positive));
        result.put("confirm_dialog_negative_id", Integer.valueOf(R.string.confirm_dialog_negative));
        return result;
    }

    public static final Map<String, Integer> getDialogIdsB() {
        Map<String, Integer> result = new HashMap<>();
        result.put("confirm_dialog_title_id", Integer.valueOf(R.string.confirm_dialog_b_title));
        result.put("confirm_dialog_message_id", Integer.valueOf(R.string.confirm_dialog_b_message));
        result.put("confirm_dialog_positive_id", Integer.valueOf(R.string.confirm_dialog_b_positive));
        result.put("confirm_dialog_negative_id", Integer.valueOf(R.string.confirm_dialog_negative));
        return result;
    }

    public static final Map<String, Integer> getDialogIdsC() {
        Map<String, Integer> result = new HashMap<>();
        result.put("confirm_dialog_title_id", Integer.valueOf(R.string.confirm_dialog_c_title));
        result.put("confirm_dialog_message_id", Integer.valueOf(R.string.confirm_dialog_c_message));
        result.put("confirm_dialog_positive_id", Integer.valueOf(R.string.confirm_dialog_c_positive));
        result.put("confirm_dialog_negative_id", Integer.valueOf(R.string.confirm_dialog_negative));
        return result;
    }

    /**
     * recognizeAll only picks the message resource; the title, positive and negative ids are the
     * same for both values.
     */
    public static final Map<String, Integer> getDialogIds(boolean recognizeAll) {
        int messageId;
        Map<String, Integer> result = new HashMap<>();
        result.put("confirm_dialog_title_id", Integer.valueOf(R.string.confirm_dialog_title));
        if (recognizeAll) {
            messageId = R.string.confirm_dialog_message;
        } else {
            messageId = R.string.confirm_dialog_message_old;
        }
        result.put("confirm_dialog_message_id", Integer.valueOf(messageId));
        result.put("confirm_dialog_positive_id", Integer.valueOf(R.string.confirm_dialog_positive));
        result.put("confirm_dialog_negative_id", Integer.valueOf(R.string.confirm_dialog_negative));
        return result;
    }
}

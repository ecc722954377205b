/*
 * Entry points for the app's standard dialogs. Each wraps its arguments in a dialog runnable and
 * posts it with runOnUiThread, which runs it at once on the UI thread and queues it from any other
 * thread. Several methods are plain aliases that forward to one implementation. The list helpers
 * turn strings or arbitrary items into unchecked ListOption entries for the list dialogs.
 */
package app.dialog;

import androidx.fragment.app.FragmentActivity;

import com.bosch.tt.IVT.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the app's standard dialogs. Each method posts one of the dialog runnables to the
 * activity's UI thread, so it may be called from any thread.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /** Info dialog holding the message, closed with its confirm button. */
    public static void showMessage(FragmentActivity activity, String message) {
        // The null listener means nothing is reported back after the user confirms.
        activity.runOnUiThread(new MessageDialogRunnable(activity, null, message, false));
    }

    /** Same as {@link #showMessage}. */
    public static void showMessageDialog(FragmentActivity activity, String message) {
        showMessage(activity, message);
    }

    /** Info dialog holding the message; confirming calls the listener (which may be null). */
    public static void showMessageDialog(FragmentActivity activity, OptionsConfirmListener listener, String message, boolean negativeButton) {
        // The listener and the negativeButton flag are handed to the runnable unchanged.
        activity.runOnUiThread(new MessageDialogRunnable(activity, listener, message, negativeButton));
    }

    /** Same as {@link #showMessageDialog(FragmentActivity, OptionsConfirmListener, String, boolean)}. */
    public static void showDialog(FragmentActivity activity, OptionsConfirmListener listener, String message, boolean negativeButton) {
        showMessageDialog(activity, listener, message, negativeButton);
    }

    /** Same as {@link #showMessageDialog(FragmentActivity, OptionsConfirmListener, String, boolean)}. */
    public static void showOptionsDialog(FragmentActivity activity, OptionsConfirmListener listener, String message, boolean negativeButton) {
        showMessageDialog(activity, listener, message, negativeButton);
    }

    /** Alert-titled dialog holding the error message. */
    public static void showErrorMessage(FragmentActivity activity, String message) {
        activity.runOnUiThread(new AlertDialogRunnable(activity, message, null, null));
    }

    /** Warning-titled dialog holding the error message. */
    public static void showErrorDialog(FragmentActivity activity, String message) {
        activity.runOnUiThread(new WarningDialogRunnable(activity, message, null, null));
    }

    /** Info-titled dialog showing the text as its description. */
    public static void showInfoDialog(FragmentActivity activity, String message) {
        // The title is read from the string resources on the calling thread, before the runnable
        // is posted.
        activity.runOnUiThread(new InfoDialogRunnable(activity, activity.getString(R.string.info), message, null));
    }

    /** List of actions; the listener gets the index of the tapped one. */
    public static void showListDialog(FragmentActivity activity, String title, ArrayList<ListOption> options, IndexSelectionListener listener) {
        // This method hands over the same options list object and does not copy it.
        activity.runOnUiThread(new ActionListDialogRunnable(activity, listener, title, options));
    }

    /** List of actions labelled with the given texts. */
    public static void showListDialog(FragmentActivity activity, String title, String[] options, IndexSelectionListener listener) {
        // The texts are converted first; an empty array gives an empty list.
        showListDialog(activity, title, toOptionList(options), listener);
    }

    /** Same as {@link #showListDialog(FragmentActivity, String, String[], IndexSelectionListener)}. */
    public static void showOptionsDialog(FragmentActivity activity, String title, String[] options, IndexSelectionListener listener) {
        showListDialog(activity, title, options, listener);
    }

    /** Same as {@link #showListDialog(FragmentActivity, String, ArrayList, IndexSelectionListener)}. */
    public static void showChoiceDialog(FragmentActivity activity, String title, ArrayList<ListOption> options, IndexSelectionListener listener) {
        showListDialog(activity, title, options, listener);
    }

    /** Unchecked list options labelled with the string values of the items. */
    public static ArrayList<ListOption> toNameArray(List<?> names) {
        // The list is sized to the input up front, and String.valueOf turns a null item into the
        // text "null" instead of throwing.
        ArrayList<ListOption> options = new ArrayList<>(names.size());
        for (Object name : names) {
            options.add(new ListOption(String.valueOf(name), false));
        }
        return options;
    }

    /** The texts as an array. */
    public static String[] toOptionArray(List<String> texts) {
        // With a zero-length array, toArray allocates one of the right size; an empty list gives
        // an empty array.
        return texts.toArray(new String[0]);
    }

    /** Unchecked list options labelled with the texts. */
    public static ArrayList<ListOption> toOptionList(String[] texts) {
        // Each text becomes an unchecked option in the same order, so the index given to the
        // listener matches the array index.
        ArrayList<ListOption> options = new ArrayList<>(texts.length);
        for (String text : texts) {
            options.add(new ListOption(text, false));
        }
        return options;
    }
}

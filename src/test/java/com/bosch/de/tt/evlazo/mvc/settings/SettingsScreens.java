/*
 * Shared steps for the Settings tests: open Settings from Home, open one of its entries, tap a
 * list row by its text, and set a date through a date picker. pick and pickDate idle the main
 * looper at the end, so the result of the click is on screen when they return.
 */
package com.bosch.de.tt.evlazo.mvc.settings;

import static com.bosch.de.tt.evlazo.FirstPathTestHelper.findText;
import static com.bosch.de.tt.evlazo.SharedUiTestSupport.onScreen;
import static com.bosch.de.tt.evlazo.SharedUiTestSupport.tap;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.waitFor;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.mvc.home.HomeController;
import com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Test helper of the Settings entries: reaching an entry from Home, list rows and date pickers. */
public final class SettingsScreens {

    /**
     * A private constructor; the class holds only static helpers.
     */
    private SettingsScreens() {
    }

    /** Home's main bar: More, then Settings in its list. */
    public static SettingsController open(HomeController home) {
        // mainBtn4 is More; Settings is then chosen from its list.
        tap(home.findViewById(R.id.mainBtn4));
        HomeDialTestHelper.chooseListItem(home, home.getString(R.string.settings));
        return HomeDialTestHelper.followTo(SettingsController.class);
    }

    /** Home › More › Settings, then the entry with the given text. */
    public static SettingsController openEntry(HomeController home, int entryText) {
        SettingsController settings = open(home);
        pick(settings.settingsListView, settings.getString(entryText));
        return settings;
    }

    /** Taps the row of the list that shows the text, scrolled down to it if needed. */
    public static void pick(ListView list, String text) {
        // Each poll scrolls to the last row if the text is not yet found, which loads more rows of
        // a long list, then searches again.
        waitFor("row " + text, () -> {
            if (findText(list, text) == null) {
                list.setSelection(list.getCount() - 1);
            }
            return findText(list, text) != null;
        });
        // The list position comes from the found row view, so it stays correct after scrolling.
        int position = list.getPositionForView(onScreen(findText(list, text)));
        // getChildAt counts only visible children; for example, position 7 with first visible
        // position 5 is child 2.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
                list.getItemIdAtPosition(position));
        ShadowLooper.idleMainLooper();
    }

    /** Opens the date picker from the row and sets the date in it. */
    public static void pickDate(View row, int year, int month, int day) {
        tap(row);
        // The tap must have shown a DatePickerDialog; the cast fails if the latest dialog is of
        // another kind.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // month is zero-based as in Calendar, so callers pass Calendar constants.
        dialog.getDatePicker().updateDate(year, month, day);
        // The positive button sends the date to the picker's listener, as a user's OK would.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }
}

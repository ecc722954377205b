/*
 * Hosts one EditWeekdayController page per weekday in a view pager, receives the pages' callbacks
 * (long tap, selection, apply, updates) and runs the dialogs for removing a switch point, copying
 * changes to other days, choosing a temperature and warning about limits. onCreate reads the
 * circuit, switch program, start day and time offset from intent extras and hands them to every
 * page. Callbacks store the selection in public fields so that listeners built with this
 * controller can act on it after a dialog closes. Updates are written into the switch program for
 * the day of the page on screen and, when asked for, sent to the resource manager service.
 */
package com.bosch.de.tt.evlazo.mvc.program;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.res.ResourcesCompat;

import com.bosch.de.tt.controls.pager.navigator.PagerNavigator;
import com.bosch.de.tt.controls.viewpager.BoschViewPager;
import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.Setpoint;
import com.bosch.de.tt.evlazo.domain.model.SetpointLevel;
import com.bosch.de.tt.evlazo.domain.model.SwitchPoint;
import com.bosch.de.tt.evlazo.domain.model.SwitchProgram;
import com.bosch.de.tt.evlazo.domain.model.SwitchProgramType;
import com.bosch.de.tt.evlazo.domain.model.WeekDay;
import com.bosch.de.tt.evlazo.exception.EvlazoException;
import com.bosch.de.tt.evlazo.exception.MaxNumberPerDayReachedException;
import com.bosch.de.tt.evlazo.exception.MaxNumberPerWeekReachedException;
import com.bosch.de.tt.evlazo.mvc.EvlaZoController;
import com.bosch.de.tt.evlazo.mvc.fragment.ActionBarFragment;
import com.bosch.de.tt.evlazo.mvc.fragment.MainBtnType;
import com.bosch.de.tt.evlazo.mvc.general.PagerController;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.util.Constants;
import com.bosch.tt.boschcontrols.view.BoschTextView;
import com.bosch.tt.icomdata.block.WeekDayUtils;
import com.viewpagerindicator.CirclePageIndicator;

import app.evlazo.callbacks.CloseDialogClickListener;
import app.evlazo.callbacks.DialogCancelListener;
import app.evlazo.callbacks.DialogClickListener;
import app.evlazo.callbacks.DismissDialogClickListener;

import app.tasks.TargetErrorCallback;
import app.tariff.callback.TariffDispatchCallback;
import dispatch.CircuitItemClickListener;
import program.ui.CopySwitchPointsClickListener;
import program.ui.SetpointSelectClickListener;
import program.ui.SwitchPointSaveCallback;

import app.dialog.AlertDialogFragment;
import app.dialog.AlertDialogFragment.DialogButton;
import app.picker.NumberPickerDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Controller to modify SwitchPoints of a weekday, and editing one particular SwitchPoint.
 */
public class EditProgramController extends EvlaZoController implements
		EditWeekdayController.EditWeekdayViewControllerListener {
	/**
	 * Present the passed {@link Circuit} on the screen.
	 */
	public static final String                               EXTRA_NAME_CIRCUIT            = "circuit";
	/** Provides the current {@link SwitchProgram}. */
	public static final String                               EXTRA_NAME_SWITCH_PRGORAM     = "switch_program";
	/** Provides the current {@link WeekDay}. */
	public static final String                               EXTRA_NAME_CURRENT_WEEK_DAY   = "current_week_day";
	/** Provides timeOffset. */
	public static final String                               EXTRA_NAME_TIME_OFFSET        = "time_offset";
	/**
	 * Read from the intent with a default of 0 and handed unchanged to every weekday page.
	 */
	public long                                              timeOffset;
	/** Adapter providing one page per weekday. */
	public PagerController<EditWeekdayController>            pagerController;
	/** ViewPager displaying the weekdays. */
	public BoschViewPager                                    viewPager;
	/**
	 * Filled in WeekDay.values() order, so a page index equals the ordinal of its day; onCreate
	 * and onSwitchPointsUpdated both rely on that mapping.
	 */
	public ArrayList<EditWeekdayController>                  weekdayControllers;
	/** Temporary storage of one SwitchPoint object. */
	public SwitchPoint                                       selectedSwitchPoint;
	/**
	 * Index, within its day, of the switch point last long-tapped; stored together with
	 * selectedDay and selectedSwitchPoint so that dialog callbacks can act on it later.
	 */
	public int                                               selectedIndex;
	/**
	 * Set only by onLongTapped, together with selectedIndex, so a later dialog action knows which
	 * day the tapped point belongs to.
	 */
	public WeekDay                                           selectedDay;
	/**
	 * Must be present in the intent: onCreate calls getSetName on it and passes it to every page.
	 */
	public Circuit                                           circuit;
	/**
	 * The same reference is given to each page's factory call and to the save request;
	 * onSwitchPointsUpdated changes it in place.
	 */
	public SwitchProgram                                     switchProgram;
	/** Weekday initially displayed when loading the activity. */
	public WeekDay                                           currentWeekDay;
	/** Callback of the save request in progress; cleared by it when the save completes. */
	public Callback<Void>                                    pendingRequest;

	/**
	 * Inflate the pager layout into the canvas.
	 */
	@Override
	public void inflateLayout() {
		// The view with id canvas must already exist in the inflated base layout, since the pager
		// layout is attached to it.
		getLayoutInflater().inflate(R.layout.activity_general_pager_controller,
				                    (ViewGroup) findViewById(R.id.canvas));
	}

	/**
	 * Triggered when an item in the action bar is clicked.
	 */
	@Override
	public void onActionBarAction(ActionBarFragment.ActionBarAction action) {
		// Only edit, back and remove are handled here; every other action falls through to the
		// superclass.
		switch(action) {
		case EDIT_PRESSED:
			// Opens the temperature chooser; the setpoint picked there goes to a
			// SwitchPointSaveCallback built with this controller.
			showTemperatureDialog(getString(R.string.switch_point_options_change_temperature),
					              new SwitchPointSaveCallback(this, 0));
			return;
		case BACK_PRESSED:
			onBackPressed();
			return;
		case REMOVE_PRESSED:
			showRemoveConfirmation();
			return;
		default:
			super.onActionBarAction(action);
		}
	}

	/**
	 * Display a confirmation dialog registering the removal of an edited SwitchPoint.
	 */
	public final void showRemoveConfirmation() {
		final String message = getString(R.string.confirmationDialogRemoveSwitchPointText);

		// The dialog is owned by this activity; the confirm listener receives this controller so
		// it can act on the stored selection.
		final AlertDialogFragment confirmationFragment = AlertDialogFragment.newInstance(this,
				                                                               getString(R.string.warning));
		confirmationFragment.setMessage(message);
		// Cancel is added first and confirm second, each with its own listener.
		confirmationFragment.setButtons(Arrays.asList(new AlertDialogFragment.DialogButton(
				                                     getString(R.string.dialog_confirmation_cancel),
				                                     AlertDialogFragment.TYPE_NEGATIVE,
				                                     new DialogCancelListener(confirmationFragment,
				                                                              4)),
				                                 new AlertDialogFragment.DialogButton(
				                                     getString(R.string.dialog_confirmation_confirm),
				                                     AlertDialogFragment.TYPE_POSITIVE,
				                                     new DialogClickListener(1, this, confirmationFragment))
		));

		// The tag names the fragment in the fragment manager.
		confirmationFragment.show(getFragmentManager(), "delete_segment_dialog");
	}

	/**
	 * dataIsValid is read right after super.onCreate, so it must be set by then; when false the
	 * screen stays empty and no field below is initialised.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Stop initialising if the data is invalid.
		if(!dataIsValid) {
			return;
		}

		inflateLayout();
		showBackButton(true);

		// Extras are cast without checks; a missing circuit yields null and fails at setHeader
		// below.
		this.circuit = (Circuit) getIntent().getSerializableExtra(EXTRA_NAME_CIRCUIT);
		this.switchProgram = (SwitchProgram) getIntent()
				                                    .getSerializableExtra(EXTRA_NAME_SWITCH_PRGORAM);
		this.currentWeekDay = (WeekDay) getIntent()
				                                .getSerializableExtra(EXTRA_NAME_CURRENT_WEEK_DAY);

		// A missing offset gives 0.
		this.timeOffset = getIntent().getLongExtra(EXTRA_NAME_TIME_OFFSET, 0L);

		this.pagerController = new PagerController<>(this,
				                                            this.getSupportFragmentManager());
		// Configure title.
		setHeader(this.circuit.getSetName(this), R.drawable.program);

		// Capacity equals the number of weekdays, one controller each.
		weekdayControllers = new ArrayList<>(WeekDay.values().length);

		// Create and prepare controllers + add to pager
		for(WeekDay day : WeekDay.values()) {
			// Pages differ only in their day; circuit, program and offset are the same for all.
			EditWeekdayController childController = EditWeekdayController.newInstance(circuit, day,
					                                                                      switchProgram,
					                                                                      timeOffset);
			// Registering this controller routes each page's callbacks to onLongTapped,
			// onSwitchPointSelected, onApplyButtonPressed and onSwitchPointsUpdated.
			childController.setListener(this);
			weekdayControllers.add(childController);
		}

		// The controllers list order becomes the page order.
		this.pagerController.setControllers(weekdayControllers);

		// ------------------- Configure ViewPager
		PagerNavigator pagerNavigator = (PagerNavigator) findViewById(
				R.id.activity_general_pager_controller_pager_navigator);
		CirclePageIndicator pageIndicator = (CirclePageIndicator) findViewById(
				R.id.activity_general_pager_controller_page_indicator);

		// The navigator and indicator are attached only when the pager was found.
		viewPager = findViewById(R.id.activity_general_pager_controller_view_pager);
		if(viewPager != null) {
			// The adapter must be set before setCurrentItem, otherwise there is no page to select.
			viewPager.setAdapter(this.pagerController);
			// Since pages follow WeekDay order, a day with ordinal 2 opens the third page;
			// currentWeekDay must be non-null here.
			viewPager.setCurrentItem(this.currentWeekDay.ordinal());

			pagerNavigator.setViewPager(viewPager);
			pageIndicator.setViewPager(viewPager);
		}
	}

	/**
	 * {@inheritDoc}
	 *
	 * <p>Display the options available for the long-tapped SwitchPoint.
	 */
	@Override
	public void onLongTapped(EditWeekdayController sender, SwitchPoint switchPoint, WeekDay weekDay,
	                         int selectedIndex, EditProgramDialogType type) {
		// Stored before building the dialog, because the option listeners read these fields only
		// when an option is clicked.
		this.selectedSwitchPoint = switchPoint;
		this.selectedIndex = selectedIndex;
		this.selectedDay = weekDay;
		// Each option is a string resource id, used both as the row text and as the value passed
		// to the click listener.
		List<Integer> options = type.getOptions();

		// Instantiate a custom dialog.
		AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance(this,
				                                                       getString(R.string.switch_point_options_dialog_title));

		// Configure the layout holding the options.
		LinearLayout switcherLayout = new LinearLayout(this);
		switcherLayout.setDividerDrawable(getResources().getDrawable(R.drawable.lightedge));
		// Draws the divider above the first row, between rows and below the last row.
		switcherLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING
				                               | LinearLayout.SHOW_DIVIDER_MIDDLE
				                               | LinearLayout.SHOW_DIVIDER_END);
		switcherLayout.setOrientation(LinearLayout.VERTICAL);

		// Instantiate a text label for each option.
		LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				                                                                    this.getResources().getDimensionPixelSize(
						                                                                    R.dimen.general_dialog_item_height));
		BoschTextView optionTextView;
		// One row per option, in the order the dialog type returns them; each row's listener gets
		// its id and the dialog so it can close it.
		for(Integer stringId : options) {
			optionTextView = new BoschTextView(this);
			optionTextView.setTextColor(0xFFFFFFFF);
			optionTextView.setText(stringId);
			optionTextView.setGravity(Gravity.CENTER_VERTICAL);
			optionTextView.setOnClickListener(new CircuitItemClickListener(this, stringId,
					                                                               dialogFragment, 2));
			switcherLayout.addView(optionTextView, itemParams);
		}
		dialogFragment.setContent(Collections.singletonList(switcherLayout));
		// The only button is cancel; choosing an action is done by clicking a row.
		dialogFragment.setButtons(Collections.singletonList(
				new AlertDialogFragment.DialogButton(getString(R.string.cancel),
						                                    AlertDialogFragment.TYPE_NEGATIVE,
						                                    new CloseDialogClickListener(
								                                    dialogFragment, 1))));
		dialogFragment.show(getFragmentManager(), "switch_point_option_dialog");
	}

	/**
	 * {@inheritDoc}
	 *
	 * <p>Preserve the selected switchpoint and update the program options.
	 */
	@Override
	public void onSwitchPointSelected(EditWeekdayController sender, SwitchPoint switchPoint,
	                                  EditProgramDialogType type) {

		// A null switch point clears the selection: updateProgramOptions then hides the options
		// and unlocks paging.
		this.selectedSwitchPoint = switchPoint;
		updateProgramOptions(type);
	}

	/**
	 * {@inheritDoc}
	 *
	 * <p>Prompt the user to select weekdays in a dialog of checkboxes.
	 */
	@Override
	public void onApplyButtonPressed(EditWeekdayController sender, final List<SwitchPoint> changes) {
		// Names come in list order; the index of each name becomes the id of its checkbox.
		List<String> weekDayNames = WeekDayUtils.getTranslatedWeekDays();

		LinearLayout checkBoxLayout = new LinearLayout(this);
		checkBoxLayout.setOrientation(LinearLayout.VERTICAL);
		checkBoxLayout.setDividerDrawable(getResources().getDrawable(R.drawable.lightedge));
		checkBoxLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING
				                               | LinearLayout.SHOW_DIVIDER_MIDDLE
				                               | LinearLayout.SHOW_DIVIDER_END);

		CheckBox weekBox;
		int itemHeight = getResources().getDimensionPixelSize(R.dimen.bosch_radio_button_height);
		int itemTextPadding = getResources().getDimensionPixelSize(
				R.dimen.bosch_radio_button_text_padding);
		// Walks the names from last to first and inserts each at position 0, so the finished
		// layout shows them in list order; e.g. the name at index 0 is added last and ends on top
		// with id 0.
		for(int i = weekDayNames.size() - 1; i >= 0; i--) {
			String dayString = weekDayNames.get(i);
			LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
			weekBox = new CheckBox(this);
			// The id is the list index, the only link from a box back to its weekday name.
			weekBox.setId(i);
			weekBox.setLayoutParams(itemParams);
			weekBox.setButtonDrawable(R.drawable.sl_checkbox);
			weekBox.setPadding(itemTextPadding, 0, 0, 0);
			weekBox.setTextColor(0xFFFFFFFF);
			weekBox.setText(dayString);
			weekBox.setTypeface(ResourcesCompat.getFont(this, R.font.bosch_family));
			checkBoxLayout.addView(weekBox, 0);
		}
		AlertDialogFragment confirmationWindow = AlertDialogFragment.newInstance(this,
				                                                                getString(R.string.programChangeProgramDayViewDialogTitle));
		confirmationWindow.setContent(Collections.singletonList(checkBoxLayout));
		// The OK listener gets the checkbox layout, the changed switch points and the dialog,
		// everything needed to apply the change to the checked days.
		View.OnClickListener confirmationListener = new CopySwitchPointsClickListener(this,
				                                                                              checkBoxLayout,
				                                                                              changes,
				                                                                              confirmationWindow);
		DialogButton btnOk = new DialogButton(this.getString(R.string.ok),
				                                     AlertDialogFragment.TYPE_POSITIVE,
				                                     confirmationListener);
		confirmationWindow.setButtons(Arrays.asList(new DialogButton(this.getString(R.string.cancel),
				                                                   AlertDialogFragment.TYPE_NEGATIVE,
				                                                   new DialogCancelListener(
						                                                   confirmationWindow, 2)),
				                                   btnOk));
		confirmationWindow.show(getFragmentManager(), "select_weekdays_dialog");
	}

	/** {@inheritDoc} */
	@Override
	public void onSwitchPointsUpdated(List<SwitchPoint> switchPoints, final boolean prompt) {
		// The change goes to the day of the page on screen, using the page index as a WeekDay
		// ordinal.
		try {
			// Changes are applied to the day of the page currently shown.
			switchProgram.updateWithSwitchPoints(switchPoints,
					WeekDay.values()[viewPager.getCurrentItem()]);
			// With prompt false the change stays in the in-memory program only; with true it is
			// also sent for storage.
			if(prompt) {
				saveSwitchProgram();
			}
		}
		catch(EvlazoException ex) {
			showExceptionDialog(ex);
		}
	}

	/**
	 * Send the switchPoints to the ResourceManagerService for persistent storage.
	 */
	public final void saveSwitchProgram() {
		// Replaces any earlier pending callback; the new one is passed to the service and tracks
		// this save.
		pendingRequest = new TargetErrorCallback(this, 1);
		ServiceFactory.getInstance().getResourceManagerService()
		              .setSwitchProgram(this.circuit, this.switchProgram, pendingRequest);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * <p>Selects the program main button type.</p>
	 */
	@Override
	public MainBtnType configureMainBtnType() {
		// Marks this screen as the program screen for the main button.
		return MainBtnType.PROGRAM;
	}

	/**
	 * Prompt for selecting the temperature level/degrees, configured in a dialog.
	 * @param title The dialog title string to display.
	 * @param saver Callback receiving the selected setpoint.
	 */
	public final void showTemperatureDialog(final String title, final Callback<Setpoint> saver) {

		// Level programs get a radio list, SETPOINT programs get a number picker, and any other
		// type shows no dialog.
		if(switchProgram.getType() == SwitchProgramType.TEMP_LEVEL
				           || switchProgram.getType() == SwitchProgramType.SWITCHPOINT_LEVEL) {
			AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance(this,
					                                                           title);

			// Configure the radio group used for selecting the SetpointLevel.
			RadioGroup radioButtonGroup = new RadioGroup(this);
			radioButtonGroup
					.setDividerDrawable(getResources().getDrawable(R.drawable.lightedge));
			radioButtonGroup
					.setShowDividers(RadioGroup.SHOW_DIVIDER_BEGINNING | RadioGroup.SHOW_DIVIDER_MIDDLE
							                 | RadioGroup.SHOW_DIVIDER_END);

			// Unchecked cast; the list index of each level is reused as its radio button id.
			final List<SetpointLevel> levelList = (List<SetpointLevel>) switchProgram.getSupportedSetpointLevels();

			// Instantiate and add radio buttons for each supported setpoint level.
			LinearLayout.LayoutParams itemParams;
			int radioButtonHeight = getResources().getDimensionPixelSize(
					R.dimen.bosch_radio_button_height);
			int itemTextPadding = getResources().getDimensionPixelSize(
					R.dimen.bosch_radio_button_text_padding);
			RadioButton radioButton;

			for(int index = 0; index < levelList.size(); index++) {
				SetpointLevel level = levelList.get(index);
				// Reads as null-or-(level setpoint and different level): with no selection every
				// level is offered; with a level selection its current level is left out; e.g.
				// levels A, B, C with B selected gives buttons for A and C only; a selection whose
				// setpoint is not a level gives no buttons.
				if(selectedSwitchPoint == null || selectedSwitchPoint.getSetpoint() instanceof SetpointLevel
						   && ((SetpointLevel) selectedSwitchPoint.getSetpoint()).getTypedLevelConfig() != level
						               .getTypedLevelConfig()) {
					itemParams = new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							radioButtonHeight);
					radioButton = new RadioButton(this);
					// The id is the index in levelList even when earlier levels were skipped, so
					// the OK listener can map the checked id back to the list.
					radioButton.setId(index);
					radioButton.setLayoutParams(itemParams);
					radioButton.setButtonDrawable(R.drawable.sl_radiobutton);
					radioButton.setPadding(itemTextPadding, 0, 0, 0);
					radioButton.setTextColor(0xFFFFFFFF);
					radioButton.setText(
							level.getTypedLevelConfig().getTranslatedName(this));
					radioButton
							.setTypeface(ResourcesCompat.getFont(this, R.font.bosch_family));
					// Select the first one by default.
					radioButton.setChecked(true);
					// Inserting at position 0 reverses the order, putting the last offered level
					// on top; a RadioGroup keeps one checked child, so that top button, checked
					// last, stays selected.
					radioButtonGroup.addView(radioButton, 0);
				}
			}

			// The OK listener gets the saver, the level list and the group, so it can resolve the
			// checked id to a level.
			dialogFragment.setButtons(Arrays.asList(new AlertDialogFragment.DialogButton(
					getString(R.string.cancel), AlertDialogFragment.TYPE_NEGATIVE,
					new DismissDialogClickListener(dialogFragment, 2)), new AlertDialogFragment.DialogButton(
					getString(R.string.ok), AlertDialogFragment.TYPE_POSITIVE,
					new SetpointSelectClickListener(saver, levelList,
							                               radioButtonGroup, dialogFragment))));
			LinkedList<View> optionContainer = new LinkedList<>();
			optionContainer.add(radioButtonGroup);
			dialogFragment.setContent(optionContainer);
			dialogFragment.show(getFragmentManager(),
					                   "temperature_level_dialog");
		}
		else if(switchProgram.getType() == SwitchProgramType.SETPOINT) {
			
			// Values run from MIN_SETTABLE_FREE_TEMPERATURE up to 30 inclusive in the circuit's
			// step; the step must be greater than zero or the loop never ends.
			final List<Float> freeTemps = new ArrayList<>();
			for(float itr = Constants.MIN_SETTABLE_FREE_TEMPERATURE; itr <= 30; itr += circuit
					.getFreeTemperatureStep()) {
				freeTemps.add(itr);
			}
			
			// Without a selection the picker starts at 20 degrees, otherwise at the selected
			// point's current value.
			float freeTemperature = (selectedSwitchPoint != null) ? selectedSwitchPoint.getSetpoint()
			                                                           .getMeasurement()
			                                                           .getValue() : 20;
			// Get temp step to choose the number format
			float tempStep = circuit.getFreeTemperatureStep();

			// A whole-number step such as 1.0 formats 21 as "21"; a fractional step such as 0.5
			// formats 21.5 as "21.5".
			final DecimalFormat freeTempFormat = new DecimalFormat(
					Math.abs(tempStep - Math.round(tempStep)) == 0.0f ? "#0" : "#0.0");
			// The picker works on list indices 0 to size minus 1 in steps of 1; indexOf uses exact
			// float equality and gives -1 for a value not in the list.
			NumberPickerDialog numberPicker = new NumberPickerDialog(
					this, freeTemps.indexOf(freeTemperature), 0, freeTemps.size() - 1, 1,
					                                                               getString(
							                                                               R.string.unit_temperature));
			// The title formatter is given the number format and the value list.
			numberPicker.setTitleFormatter(
					new TariffDispatchCallback(3, freeTempFormat,
							                           freeTemps));
			AlertDialogFragment optionDialog = AlertDialogFragment
					                                   .newInstance(this,
							                                      getString(
									                                      R.string.programChangeProgramLevelFreeTypeDialogTitle));
			optionDialog.setContent(Collections.singletonList(numberPicker));
			// The OK listener gets the saver, the value list and the picker, so the picked index
			// can be turned back into a temperature.
			optionDialog.setButtons(Arrays.asList(new DialogButton(getString(R.string.cancel),
					                                             AlertDialogFragment.TYPE_NEGATIVE,
					                                             new DialogCancelListener(
							                                             optionDialog, 3)),
					                             new DialogButton(getString(R.string.ok),
							                                             AlertDialogFragment.TYPE_POSITIVE,
							                                             new TemperaturePickListener(
									                                             saver, freeTemps,
									                                             numberPicker,
									                                             optionDialog, 2))));
			optionDialog.show(getFragmentManager(), "free_temp_dialog");
		}
	}

	/**
	 * When a SwitchPoint has been selected, the program config buttons are shown on the bottom of
	 * the screen. Also, the ViewPager has to be locked in place.
	 *
	 * @param dialogType
	 * 		Dialog type of the selected SwitchPoint.
	 */
	public final void updateProgramOptions(EditProgramDialogType dialogType) {
		// While a point is selected, paging is off so the selection cannot move to another day's
		// page.
		if(selectedSwitchPoint != null) {
			// Edit options are shown in every case; the flag is false only for CAN_EMPTY_DAY.
			showProgramEditOptions(dialogType != EditProgramDialogType.CAN_EMPTY_DAY);
			viewPager.setPagingEnabled(false);
		}
		else {
			hideProgramOptions();
			viewPager.setPagingEnabled(true);
		}
	}

	/**
	 * Analyse the passed exception's type and display an appropriate dialog if applicable.
	 *
	 * @param ex The exception thrown during some processing.
	 */
	public final void showExceptionDialog(EvlazoException ex) {
		// Only the two limit exceptions map to a dialog. Any other EvlazoException leaves dialog
		// null and is not shown.
		DialogFragment dialog = null;
		// The per-day limit is checked before the per-week one.
		if(ex instanceof MaxNumberPerDayReachedException) {
			dialog = AlertDialogFragment.newMessageInstance(this,
					                                      this.getString(R.string.warning),
					                                      this.getString(
					                                                R.string.insert_nok_max_points_per_day),
					                                      this.getString(R.string.ok));
		}
		else if(ex instanceof MaxNumberPerWeekReachedException) {
			dialog = AlertDialogFragment.newMessageInstance(this,
					                                      this.getString(R.string.warning),
					                                      this.getString(
					                                                R.string.insert_nok_max_points_per_week),
					                                      this.getString(R.string.ok));
		}

		// Show a dialog notifying the user unless the exception type is unknown to us.
		if(dialog != null) {
			// Shown under the tag warning_message_dialog.
			dialog.show(getFragmentManager(), "warning_message_dialog");
		}
	}
}

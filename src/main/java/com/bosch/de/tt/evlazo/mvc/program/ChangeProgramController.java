/*
 * Drives one pager page for a circuit's switch program. It asks the resource manager for the
 * active program under a per-circuit page key. Once switchProgram is set, updateWeekView turns it
 * into one DayModel per WeekDay and hands the resulting ProgramWeekModel to ChangeProgramView. The
 * change button opens a dialog that lists the names from loadSwitchProgramNames as radio buttons,
 * and a DialogClickListener handles the choice. A week view listener may be set before or after
 * the view exists, and the same page key is used both to start and to cancel loading.
 */
package com.bosch.de.tt.evlazo.mvc.program;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import evlazo.ui.actions.DialogClickListener;

import app.evlazo.callbacks.DialogCancelListener;
import app.evlazo.callbacks.DismissDialogClickListener;

import com.bosch.de.tt.controls.timeprogram.WeekView;
import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.BusType;
import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.SwitchProgram;
import com.bosch.de.tt.evlazo.domain.model.SwitchProgramType;
import com.bosch.de.tt.evlazo.domain.model.WeekDay;
import com.bosch.de.tt.evlazo.mvc.fragment.SimpleListItem;
import com.bosch.de.tt.evlazo.mvc.general.PagerController;
import com.bosch.de.tt.evlazo.mvc.program.decoder.CanSwitchPointDecoder;
import com.bosch.de.tt.evlazo.mvc.program.decoder.DefaultSwitchPointDecoder;
import com.bosch.de.tt.evlazo.mvc.program.decoder.SwitchPointDecoder;
import com.bosch.de.tt.evlazo.mvc.program.view.ChangeProgramView;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.util.MapNamesUtils;
import com.bosch.de.tt.evlazo.util.TimeUtils;
import com.bosch.tt.boschcontrols.view.BoschTextView;
import com.bosch.tt.icomdata.block.ValueRange;
import com.bosch.tt.icomdata.block.WeekDayUtils;

import app.dialog.AlertDialogFragment;

import program.ui.ChangeProgramResultCallback;

import keyframes.DayModel;
import keyframes.ProgramWeekModel;
import keyframes.TimeSegment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Class for maintaining the state of the change program window
 *
 */
public class ChangeProgramController extends PagerController.PageController implements ChangeProgramView.ChangeProgramViewListener {

	/**
	 * Listener stored by setChangeProgramControllerListener for reporting a program change
	 * together with the controller it came from.
	 */
	public interface ChangeProgramControllerListener {
		void onProgramChanged(ChangeProgramController controller, SwitchProgram currentSwitchProgram);
	}

	public static final int DEFAULT_STATE = 0;

	/**
	 * Kept so that onCreateView can attach it to a view built after the listener was set.
	 */
	public WeekView.DaySelectionListener weekViewListener;

	public ChangeProgramView programView;

	public ChangeProgramControllerListener listener;

	public Circuit circuit;

	/**
	 * Raw map from switch program id to display name, filled by loadSwitchProgramNames; when it is
	 * null or empty, the change dialog shows a no-programs message instead of choices.
	 */
	public HashMap switchProgramNames;

	/**
	 * Active program, null until set from outside; updateWeekView must not run while it is null,
	 * because it reads the program id directly.
	 */
	public SwitchProgram switchProgram;

	public ResourceManagerService resourceManager;

	/**
	 * Offset passed to TimeUtils.dateWithSecondsOffset in onResume to get the device date and time
	 * used for the progress markers.
	 */
	public long deviceDateOffset;

	public Handler handler;

	/**
	 * Factory used in place of the constructor: it binds the circuit, fetches the resource manager
	 * from ServiceFactory and creates a Handler on the main looper, so the fields the loading
	 * methods need are set before any call.
	 */
	public static ChangeProgramController newInstance(final Circuit circuit) {
		final ChangeProgramController controller = new ChangeProgramController();
		controller.circuit = circuit;
		controller.resourceManager = ServiceFactory.getInstance().getResourceManagerService();
		controller.handler = new Handler(Looper.getMainLooper());
		return controller;
	}

	public void loadData() {
		// The loading indicator appears only on the first load, when a view exists but no program
		// has arrived yet; a reload keeps the current week view visible.
		if (programView != null && switchProgram == null) {
			programView.showLoading();
		}
		// The request is queued under getPageKey(), the same key stopLoadingData removes, so the
		// two must stay in step.
		resourceManager.getActiveSwitchProgram(circuit, getPageKey(), new ChangeProgramResultCallback(this, 0));
	}

	@Override
	public void onChangeProgramButtonPressed(final ChangeProgramView view) {
		// Builds the program choice dialog: a cancel button always comes first, then exactly one
		// OK button whose action depends on whether any names are known, hence the list capacity
		// of two.
		final AlertDialogFragment dialog = AlertDialogFragment.newInstance(getContext(), getString(R.string.programChangeProgramWeekViewDialogTitle));
		final LinkedList<View> contentViews = new LinkedList<View>();
		final ArrayList<AlertDialogFragment.DialogButton> actions = new ArrayList<AlertDialogFragment.DialogButton>(2);
		actions.add(new AlertDialogFragment.DialogButton(getString(R.string.cancel), AlertDialogFragment.TYPE_NEGATIVE, new DialogCancelListener(dialog, 1)));
		// With no names there is nothing to choose, so a plain message is shown and OK only
		// dismisses the dialog.
		if (switchProgramNames == null || switchProgramNames.isEmpty()) {
			final TextView message = new BoschTextView(getContext());
			message.setTextColor(Color.WHITE);
			message.setText(R.string.message_program_no_switchprograms);
			contentViews.add(message);
			actions.add(new AlertDialogFragment.DialogButton(getString(R.string.ok), AlertDialogFragment.TYPE_POSITIVE, new DismissDialogClickListener(dialog, 1)));
		} else {
			// create radiogroup and add the values of the switch program names
			final RadioGroup group = new RadioGroup(getContext());
			group.setDividerDrawable(getResources().getDrawable(R.drawable.lightedge));
			group.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING | LinearLayout.SHOW_DIVIDER_MIDDLE | LinearLayout.SHOW_DIVIDER_END);
			// fill radio group with the display names, sorted
			final ArrayList<String> values = new ArrayList<String>(switchProgramNames.keySet());
			final ArrayList<SimpleListItem> items = new ArrayList<SimpleListItem>();
			for (int i = 0; i < values.size(); i++) {
				final String key = values.get(i);
				items.add(new SimpleListItem(key, (String) switchProgramNames.get(key)));
			}
			Collections.sort(items);
			for (int i = 0; i < items.size(); i++) {
				final SimpleListItem listItem = items.get(i);
				final String key = (String) listItem.getObject();
				final String label = listItem.getValue();
				final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources()
				        .getDimensionPixelSize(R.dimen.bosch_radio_button_height));
				final RadioButton radioButton = new RadioButton(getContext());
				// Each button id is its index in the sorted items list, and the item itself is
				// kept as the tag, so a selection maps back to a program id; for example, the
				// third sorted entry gets id 2.
				radioButton.setId(i);
				radioButton.setLayoutParams(lp);
				radioButton.setButtonDrawable(R.drawable.sl_radiobutton);
				radioButton.setPadding(getResources().getDimensionPixelSize(R.dimen.bosch_radio_button_text_padding), 0, 0, 0);
				radioButton.setTextColor(Color.WHITE);
				radioButton.setText(label);
				radioButton.setTypeface(ResourcesCompat.getFont(getContext(), R.font.bosch_family));
				radioButton.setTag(listItem);
				// The button for the active program starts checked; if no id matches, none is
				// checked.
				if (switchProgram != null && key.equals(switchProgram.getSwitchProgramId())) {
					radioButton.setChecked(true);
				}
				group.addView(radioButton);
			}
			contentViews.add(group);
			// DialogClickListener receives the same sorted items and the group, so it can resolve
			// the checked button when OK is pressed.
			actions.add(new AlertDialogFragment.DialogButton(getString(R.string.ok), AlertDialogFragment.TYPE_POSITIVE, new DialogClickListener(this, items, group, dialog,
			        1)));
		}
		dialog.setContentViews(contentViews);
		dialog.setButtons(actions);
		dialog.show(getActivity().getFragmentManager(), "change_program_dialog");
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		programView = new ChangeProgramView(getContext());
		programView.setListener(this);

		// A listener set before the view existed is applied here; setWeekViewListener covers the
		// opposite order.
		if (weekViewListener != null) {
			programView.setWeekViewListener(weekViewListener);
		}

		return programView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Redraws with the current device time on each resume so the progress markers move on, but
		// only once a program is present.
		if (switchProgram != null) {
			updateWeekView(TimeUtils.dateWithSecondsOffset(deviceDateOffset));
		}
	}

	public final void updateWeekView(final Date deviceDateTime) {
		if (programView != null) {
			programView.setChangeProgramButtonVisibility(true);
			// A program with the HP_OPTIMIZED id draws no week, only a warning message.
			if ("HP_OPTIMIZED".equals(switchProgram.getSwitchProgramId())) {
				programView.showWarningMessage(R.string.message_hp_optimized_circuit);
			}
			// if hp optimized nothing has to be drawn
			else {
				final SwitchPointDecoder programDecoder;
				// CAN bus systems decode switch points with CanSwitchPointDecoder; any other bus
				// type uses the default decoder.
				if (resourceManager.systemBusType() == BusType.BUS_TYPE_CAN) {
					programDecoder = new CanSwitchPointDecoder();
				} else {
					programDecoder = new DefaultSwitchPointDecoder();
				}

				// create week model for program week view and set it to week
				// program view
				final Calendar calendar = Calendar.getInstance();
				calendar.setTime(deviceDateTime);
				final ChangeProgramView weekProgramView = programView;
				final SwitchProgram switchProgram = this.switchProgram;
				final ArrayList<DayModel> dayModels = new ArrayList<DayModel>();
				final WeekDay[] weekdaysCopy = WeekDay.values();
				DayModel model = null;
				for (int i = 0; i < weekdaysCopy.length; i++) {
					final WeekDay weekday = weekdaysCopy[i];
					ArrayList<TimeSegment> s = new ArrayList<>();
					// Days of a program without switch points keep an empty segment list and skip
					// the decoder.
					if (switchProgram != null && switchProgram.getSwitchPoints() != null && !switchProgram.getSwitchPoints().isEmpty()) {
						s = programDecoder.getSwitchPoints(switchProgram, weekday);
					}
					model = new DayModel();
					// Value range per type: SETPOINT spans 0 to 30 with duration 1; level programs
					// span 0 to the last level index, so three level configs give endValue 2 and
					// duration 2; any other type sets only duration 1.
					if (switchProgram != null && switchProgram.getType() == SwitchProgramType.SETPOINT) {
						model.startValue = 0.0f;
						model.endValue = 30.0f;
						model.duration = 1;
					} else if (switchProgram != null && (switchProgram.getType() == SwitchProgramType.TEMP_LEVEL
					        || switchProgram.getType() == SwitchProgramType.SWITCHPOINT_LEVEL)) {
						model.startValue = 0.0f;
						model.endValue = switchProgram.getLevelConfigs().size() - 1;
						model.duration = switchProgram.getLevelConfigs().size() - 1;
					} else {
						model.duration = 1;
					}

					model.segments = s;
					// map Calendar's day of week to the WeekDay ordinal
					int day = calendar.get(Calendar.DAY_OF_WEEK) - 2;
					if (day == -1) {
						day = WeekDay.SUNDAY.ordinal();
					}
					// Today shows the share of the day already elapsed: 18:00 gives
					// (18*60+0)*100/1440 = 75. Days with a lower ordinal are marked fully passed
					// at 100, and later days at 0.
					if (day == weekday.ordinal()) {
						model.progress = (calendar.get(Calendar.HOUR_OF_DAY) * 60.0f + calendar.get(Calendar.MINUTE)) * 100.0f / 1440.0f;
					} else if (weekday.ordinal() < day) {
						model.progress = 100f;
					} else {
						model.progress = 0f;
					}

					// The label comes from the translated short weekday list, indexed by the
					// WeekDay ordinal.
					model.label = (String) WeekDayUtils.getTranslatedShortWeekDays().get(weekday.ordinal());

					final ValueRange valueRange = new ValueRange(0.0f, 1440.0f);
					final Bundle labelAttributes = new Bundle();
					labelAttributes.putInt("color", Color.WHITE);
					labelAttributes.putInt("font_resource", R.font.bosch_family);
					// Label colour and font reach the day model through its extras Bundle.
					model.extras = labelAttributes;
					final List<Integer> backgroundColors = new ArrayList<Integer>();
					backgroundColors.add(R.color.dialerGradMiddle);
					backgroundColors.add(R.color.dialerGradStart);
					dayModels.add(model);
				}
				final ProgramWeekModel weekProgramModel = new ProgramWeekModel();

				// Tracks follow WeekDay declaration order, one per day.
				weekProgramModel.tracks = dayModels;
				weekProgramModel.backgroundColor = R.color.white;

				weekProgramView.showWeekProgram(weekProgramModel);
			}
		}
	}

	/**
	 * Stores the listener for views created later and applies it at once if the view already
	 * exists.
	 */
	public void setWeekViewListener(final WeekView.DaySelectionListener weekViewListener) {
		this.weekViewListener = weekViewListener;
		if (programView != null) {
			programView.setWeekViewListener(weekViewListener);
		}
	}

	public final void loadSwitchProgramNames(final List<String> switchPrograms) {
		// Replaces the whole map on each call; a repeated id keeps a single entry.
		switchProgramNames = new HashMap();
		for (final String s : switchPrograms) {
			final String displayName = MapNamesUtils.getSwitchProgramDisplayName(getContext(), s);
			switchProgramNames.put(s, displayName);
		}
	}

	public SwitchProgram getCurrentSwitchProgram() {
		return switchProgram;
	}

	@Override
	public String getTitle(final Context context) {
		return circuit.getSetName(context);
	};

	/**
	 * Returns the key to be used with the resource manager.
	 *
	 * @return The page key.
	 */
	public final String getPageKey() {
		// For example, circuit id hc1 gives program_page_controller_hc1, so each circuit's page
		// has its own queue entry.
		return String.format("program_page_controller_%s", circuit.getCircuitID());
	}

	public void setChangeProgramControllerListener(final ChangeProgramControllerListener listener) {
		this.listener = listener;
	}

	public void setDeviceDateOffset(final long deviceDateOffset) {
		this.deviceDateOffset = deviceDateOffset;
	}

	public void stopLoadingData() {
		// Drops this page's pending request from the resource manager queue under the same key
		// that loadData used.
		resourceManager.removeFromQueue(getPageKey());
	}

}

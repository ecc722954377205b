/*
 * Carries one of three pieces of screen work, chosen by kind and run later as a Runnable. Kind 0
 * fetches a consent document and passes it back to the UI thread; kind 1 fills the holiday-mode
 * list; any other kind builds the history screen's record list, presenter and adapter, starts
 * loading, and may show an information dialog. The target and payload are cast to types that
 * depend on kind, so the caller must pair them correctly or run throws ClassCastException.
 */
package settings.actions;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.widget.CheckBox;

import app.dialog.AlertDialogFragment;
import dispatch.UiDispatchRunnable;
import app.history.DontShowAgainListener;

import com.bosch.de.tt.evlazo.domain.model.CANPrineNixConfiguration;
import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.DHWCircuit;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.domain.model.SystemType;
import com.bosch.de.tt.evlazo.domain.model.history.EnergyHistory;
import com.bosch.de.tt.evlazo.domain.model.history.SolarHistory;
import com.bosch.de.tt.evlazo.domain.model.history.TariffHistory;
import com.bosch.de.tt.evlazo.domain.model.history.TemperatureHistory;
import com.bosch.de.tt.evlazo.mvc.fragment.CANListAdapter;
import com.bosch.de.tt.evlazo.mvc.settings.TBSOConsentController;
import com.bosch.de.tt.evlazo.mvc.settings.canholidaymode.CANPrineNixListController;
import com.bosch.de.tt.evlazo.mvp.business.usecase.UseCaseGetHistoryRecords;
import com.bosch.de.tt.evlazo.mvp.history.ChartType;
import com.bosch.de.tt.evlazo.mvp.history.DataType;
import com.bosch.de.tt.evlazo.mvp.history.HistoryListAdapter;
import com.bosch.de.tt.evlazo.mvp.history.HistoryPresenter;
import com.bosch.de.tt.evlazo.mvp.history.HistoryViewController;
import com.bosch.de.tt.evlazo.mvp.history.RecordInformation;
import com.bosch.de.tt.evlazo.mvp.history.RecordUtil;
import com.bosch.de.tt.evlazo.service.ConsentService;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.util.MapNamesUtils;
import com.bosch.tt.IVT.R;
import com.bosch.tt.boschcontrols.view.BoschTextView;
import com.bosch.tt.privacypolicy.core.Model;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run: 0, 1, or any other value for the history setup.
     */
    public final int kind;
    /**
     * The controller to act on; payload is the branch's input, and both types depend on kind.
     */
    public final Object target;
    public final Object payload;

    public TaskRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                TBSOConsentController controller = (TBSOConsentController) target;
                ConsentService service = (ConsentService) payload;
                // Loads the meta document for the current locale from the controller's terms
                // provider and country code, on whatever thread runs this task.
                Model model = service.getMetaDocumentForCurrentLocale(
                        controller.termsProvider,
                        controller.country.getCode());
                // The model is passed to the UI thread in a UiDispatchRunnable of kind 3, so the
                // view update happens there and not here.
                controller.runOnUiThread(new UiDispatchRunnable(3, controller, model));
                break;
            }
            case 1: {
                // Expects a CANPrineNixListController and the configurations to show; this branch
                // changes views directly, so it must run on the UI thread.
                CANPrineNixListController controller = (CANPrineNixListController) target;
                List<CANPrineNixConfiguration> holidayModes = (List<CANPrineNixConfiguration>) payload;

                // Hide the progress bar and reveal the list container before the list is filled.
                controller.contentView.findViewById(R.id.fragment_list_progress_bar)
                        .setVisibility(View.INVISIBLE);
                controller.contentView.findViewById(R.id.fragmnet_list_content_ly)
                        .setVisibility(View.VISIBLE);

                controller.setPrineNixConfigurations(holidayModes);

                Context context = controller.getActivity().getBaseContext();
                // The adapter reads the controller's field after the setter has run, not the
                // payload directly.
                List<CANPrineNixConfiguration> configurations = controller.prineNixConfigurations;
                CANListAdapter adapter = new CANListAdapter(context, configurations);

                controller.listView.setAdapter(adapter);
                // The click listener receives the controller and the adapter installed just above.
                controller.listView.setOnItemClickListener(new HolidayModeItemClickListener(controller, adapter));
                break;
            }
            default: {
                // Any kind other than 0 or 1 lands here: the target is a HistoryViewController and
                // the payload is the reference Date for the chart.
                HistoryViewController controller = (HistoryViewController) target;
                Date referenceDate = (Date) payload;

                // Records are appended in a fixed order: main circuits, outdoor temperature, solar
                // yield, heat-pump energy, then tariff.
                ArrayList<RecordInformation> list = new ArrayList<>();
                ResourceManagerService resourceService = ServiceFactory.getInstance().getResourceManagerService();
                Gateway gateway = resourceService.getCurrentGateway();

                // One temperature record per main circuit, each with its own recording path and
                // color.
                for (Circuit circuit : gateway.getMainCircuits()) {
                    String path = RecordUtil.getCircuitRecordingPath(circuit);
                    TemperatureHistory history = new TemperatureHistory(path);

                    int colorId = RecordUtil.getTemperatureRecordColor(circuit);
                    DataType dataType = DataType.TEMPERATURE;

                    // DHWCircuit instances are named with the abbreviation separated by a dash;
                    // all other circuits use their actual name.
                    String name = (circuit instanceof DHWCircuit) ?
                            circuit.getNameWithAbbreviationSeparatedWithDash(controller) :
                            circuit.getActualName(controller);

                    RecordInformation record = new RecordInformation(history, colorId, dataType, name);
                    list.add(record);
                }

                // The outdoor temperature path depends on the system bus type reported by the
                // resource manager.
                String outdoorPath = RecordUtil.getOutdoorTemperaturePath(
                        ServiceFactory.getInstance().getResourceManagerService().systemBusType()).toString();
                TemperatureHistory outdoorHistory = new TemperatureHistory(outdoorPath);
                list.add(new RecordInformation(outdoorHistory, R.color.chartColor4,
                        DataType.TEMPERATURE, controller.getString(R.string.history_outdoor)));

                // Solar yield is added on every run, read from a fixed recording path.
                SolarHistory solarHistory = new SolarHistory("/recordings/solarCircuits/sc1/solarYield");
                list.add(new RecordInformation(solarHistory, R.color.chartColor1,
                        DataType.ENERGY, controller.getString(R.string.history_solarYield)));

                Gateway currentGateway = ServiceFactory.getInstance().getResourceManagerService().getCurrentGateway();
                // Only heat pump systems get the three energy records: output produced, consumed
                // energy and eheater.
                if (currentGateway.getSystemType() == SystemType.SYSTEM_TYPE_HEAT_PUMP) {
                    EnergyHistory outputProduced = new EnergyHistory("/recordings/heatSources/total/energyMonitoring/outputProduced");
                    list.add(new RecordInformation(outputProduced, R.color.chartColor8,
                            DataType.ENERGY, controller.getString(R.string.history_outputProduced)));

                    EnergyHistory consumed = new EnergyHistory("/recordings/heatSources/total/energyMonitoring/consumedEnergy");
                    list.add(new RecordInformation(consumed, R.color.chartColor1,
                            DataType.ENERGY, controller.getString(R.string.history_consumedEnergy)));

                    EnergyHistory xheater = new EnergyHistory("/recordings/heatSources/total/energyMonitoring/eheater");
                    list.add(new RecordInformation(xheater, R.color.chartColor5,
                            DataType.ENERGY, controller.getString(R.string.history_eheater)));
                }

                // When TBSO is configured, a price record keyed by the stored tariff profile's ID
                // is added and drawn with two colors.
                if (resourceService.isTBSOConfigured()) {
                    String tariffID = resourceService.getStoredTariffProfile().getTariffID();
                    TariffHistory tariffHistory = new TariffHistory(tariffID);

                    RecordInformation tariffInfo = new RecordInformation(tariffHistory,
                            R.color.darkGreen, DataType.PRICE,
                            controller.getString(R.string.tbso_adaptative_control_tilte));
                    tariffInfo.setSecondaryColorId(R.color.strongBlue);
                    list.add(tariffInfo);
                }

                // The use case always starts with the day chart for the given reference date.
                ChartType chartType = ChartType.CHART_DAY;
                ResourceManagerService mgrService = ServiceFactory.getInstance().getResourceManagerService();
                UseCaseGetHistoryRecords useCase = new UseCaseGetHistoryRecords(
                        list,
                        chartType,
                        mgrService,
                        referenceDate
                );

                HashMap<DataType, String> chartTitles = new HashMap<>();
                // Each title's resource name is history_chart_title_ followed by the lowercased
                // toString of the type; a toString of TEMPERATURE gives
                // history_chart_title_temperature.
                for (DataType dt : DataType.values()) {
                    String title = MapNamesUtils.getStringResourceByName(controller, "history_chart_title_",
                            dt.toString().toLowerCase());

                    chartTitles.put(dt, title);
                }

                // The new presenter replaces any earlier one on the controller and is attached to
                // it before the adapter is set and loading begins.
                controller.presenter = new HistoryPresenter(chartTitles, useCase);
                controller.presenter.attachView(controller);

                Typeface font = BoschTextView.createBoschTypeface(controller.getBaseContext());
                controller.historyAdapter =
                        new HistoryListAdapter(font, controller, controller);

                controller.recyclerView.setAdapter(controller.historyAdapter);

                // Loading starts only after the presenter, its view and the recycler adapter are
                // all wired up.
                controller.presenter.loadHistoryData();

                SharedPreferences prefs = controller.getSharedPreferences(
                        "HistoryViewController", Context.MODE_PRIVATE
                );

                // The flag defaults to false when absent, so the dialog appears unless the user
                // opted out or debug mode is on.
                boolean doNotShow = prefs.getBoolean("do_not_show_again_dialog", false);

                if (!doNotShow && !HistoryViewController.debugMode) {
                    FragmentTransaction ft = controller.getFragmentManager().beginTransaction();
                    AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance(controller,
                            controller.getString(R.string.dialog_title_information));
                    // Back presses and outside taps do not dismiss the dialog; only its Close
                    // button does.
                    dialogFragment.setCancelable(false);
                    dialogFragment.setMessage(controller.getString(R.string.dialog_message_room_temp_zero));

                    String checkBoxLabel = controller.getString(R.string.check_box_label_do_not_show_again);

                    Context context = dialogFragment.context;
                    // The checkbox is built with the dialog's context and starts unselected.
                    CheckBox checkBox = new CheckBox(context);
                    checkBox.setSelected(false);
                    checkBox.setText(checkBoxLabel);
                    checkBox.setButtonDrawable(R.drawable.sl_checkbox);

                    Resources resources = dialogFragment.context.getResources();
                    int msize = resources.getDimensionPixelSize(R.dimen.marginSize);
                    checkBox.setPadding(msize, 0, 0, 0);
                    // -1 as an ARGB color int is opaque white.
                    checkBox.setTextColor(-1);

                    Random random = new Random();
                    // The checkbox's view ID is a random int, not a resource ID.
                    int cid = random.nextInt();
                    checkBox.setId(cid);

                    dialogFragment.customViews.add(checkBox);
                    dialogFragment.addCustomView(checkBox);

                    ArrayList<AlertDialogFragment.DialogButton> buttons = new ArrayList<>(2);
                    String close = controller.getString(R.string.close);
                    // The single Close button is of positive type and is handled by
                    // DontShowAgainListener, which receives the controller, the checkbox and the
                    // dialog.
                    DontShowAgainListener checkListener = new DontShowAgainListener(controller, checkBox, dialogFragment);

                    buttons.add(new AlertDialogFragment.DialogButton(close, AlertDialogFragment.TYPE_POSITIVE, checkListener));
                    dialogFragment.setButtons(buttons);

                    // Shown under the tag chartInfoDialog, through a transaction from the
                    // controller's fragment manager.
                    dialogFragment.show(ft, "chartInfoDialog");
                }
            }
        }
    }
}

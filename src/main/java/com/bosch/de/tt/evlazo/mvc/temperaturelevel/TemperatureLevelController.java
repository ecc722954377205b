/*
 * Loads the temperature level values of one circuit through the resource manager service, shows
 * them in a TemperatureLevelView, and writes user changes back. onCreateView starts the load with
 * callback objects built around this fragment and shows a spinner. setProgram stores a program and
 * hands drawing to the UI thread through runTask. When the view reports a changed thermometer, the
 * value is copied into the program's matching switch point and sent either as a single setpoint
 * level or as the whole switch program, then the levels are fetched again.
 */
package com.bosch.de.tt.evlazo.mvc.temperaturelevel;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import dispatch.DispatchingRunnable;

import com.bosch.de.tt.evlazo.ModelConverter;
import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.Program;
import com.bosch.de.tt.evlazo.domain.model.SetpointLevel;
import com.bosch.de.tt.evlazo.domain.model.SwitchPoint;
import com.bosch.de.tt.evlazo.domain.model.SwitchProgram;
import com.bosch.de.tt.evlazo.service.ConfigurationService;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.service.configuration.model.TypedLevelConfig;

import app.billing.PurchaseAckCallback;
import app.evlazo.callbacks.DialogClickListener;
import app.tasks.TargetResultCallback;

import app.dialog.AlertDialogFragment;

import java.util.Collections;
import java.util.List;

/**
 * Shows and edits the temperature levels of one circuit; setCircuit must be called before the view
 * is created. A screen recreated by the system finds its circuit again by the path id kept in its
 * arguments.
 */
public class TemperatureLevelController extends Fragment implements TemperatureLevelView.TemperatureLevelViewListener {

    public static final int INITIAL_VALUE = 0;
    /**
     * Argument key under which setCircuit saves the path id; onCreateView reads it back when the
     * circuit field is empty.
     */
    private static final String CIRCUIT_PATH_ID = "circuit_path_id";
    public Circuit circuit;
    public ResourceManagerService resourceManager;
    public ConfigurationService configurationService;
    public TemperatureLevelView levelView;

    /**
     * Null until setProgram; temperatureLevelViewModelChanged reads its switch points.
     */
    public Program program;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        resourceManager = ServiceFactory.getInstance().getResourceManagerService();
        configurationService = ServiceFactory.getInstance().getConfigurationService();
        if (circuit == null) {
            circuit = ModelConverter.circuitByCircuitID(getArguments().getString(CIRCUIT_PATH_ID));
        }

        levelView = new TemperatureLevelView(getContext());
        levelView.setListener(this);

        TargetResultCallback threadJob = new TargetResultCallback(this, 5);
        // Needs the circuit resolved above, since the supported levels of that circuit decide
        // which values are fetched.
        List<TypedLevelConfig> levels = configurationService.getSupportedLevels(circuit);
        resourceManager.getTemperatureLevelValues(circuit, levels, new PurchaseAckCallback(threadJob));

        // The spinner stays until the view's hideLoading is called.
        levelView.showLoading();
        return levelView;
    }

    /**
     * Builds an info dialog with one OK button whose listener gets both the dialog and the
     * caller's dismissListener. It is shown through the activity's platform fragment manager; with
     * no activity nothing is shown, and an IllegalStateException from show, as after state is
     * saved, is only logged.
     */
    public final void showSetValueError(DialogClickListener dismissListener) {
        AlertDialogFragment dialogFragment = AlertDialogFragment.create(getContext(), getString(R.string.info));
        dialogFragment.setMessage(getString(R.string.global_cannot_set_value));
        List<AlertDialogFragment.DialogButton> buttons = Collections.singletonList(new AlertDialogFragment.DialogButton(getString(R.string.ok), AlertDialogFragment.TYPE_POSITIVE, new DialogClickListener(dialogFragment, dismissListener)));
        dialogFragment.setButtons(buttons);
        Activity activity = getActivity();
        if (activity != null) {
            try {
                dialogFragment.show(activity.getFragmentManager(), "set_failed_dialog");
            } catch (IllegalStateException ex) {
                Log.e("TemperatureLevelController", "Couldn't show dialog.");
            }
        }
    }

    /**
     * Stores the value even when it is null; drawing is posted only for a non-null program while
     * an activity exists.
     */
    public void setProgram(Program program) {
        this.program = program;
        Activity activity = getActivity();
        if (program != null && activity != null) {
            // Drawn only if the screen is still attached when the UI thread gets to it.
            activity.runOnUiThread(() -> runTask(new DispatchingRunnable(this, program, activity, 5)));
        }
    }

    @Override
    public void temperatureLevelViewModelChanged(TemperatureLevelView view, ThermometerModel model, Integer index) {
        SwitchPoint switchPoint = model.getSwitchPoint();
        SetValueCallback setSwitchPointSetpointCallback = new SetValueCallback(this, 0);
        // The view has already written the new value into this switch point through the model, so
        // this reads the user's choice.
        float currentTemperature = switchPoint.getSetpoint().getMeasurement().getValue();


        List<SwitchPoint> programSwitchPoints = program.getSwitchPoints();
        // indexOf matches by equals, so the entry found may be a different object from the model's
        // switch point; -1 means no match, and the program is left as it is.
        int switchPointIndex = programSwitchPoints.indexOf(switchPoint);
        if (switchPointIndex != -1) {
            programSwitchPoints.get(switchPointIndex).getSetpoint().getMeasurement().setValue(currentTemperature);
        }

        // A level setpoint is sent on its own; any other setpoint sends the whole program, which
        // must then be a SwitchProgram or the cast throws.
        if (switchPoint.getSetpoint() instanceof SetpointLevel) {
            SetpointLevel setpointLevel = (SetpointLevel) switchPoint.getSetpoint();
            resourceManager.setSetpointLevel(setpointLevel, circuit, setSwitchPointSetpointCallback);
        } else {
            resourceManager.setSwitchProgram(circuit, (SwitchProgram) program, setSwitchPointSetpointCallback);
        }

        // The reload is started here in the same call as the write, not from the write's callback.
        TargetResultCallback threadJob = new TargetResultCallback(this, 5);
        List<TypedLevelConfig> levels = configurationService.getSupportedLevels(circuit);
        resourceManager.getTemperatureLevelValues(circuit, levels, new PurchaseAckCallback(threadJob));
    }

    /**
     * Runs a UI task of this screen, only while the fragment is attached, since the tasks read its
     * resources and activity.
     */
    public void runTask(Runnable task) {
        if (isAdded()) {
            task.run();
        }
    }

    /**
     * Call before the fragment is added, since setArguments throws once its state is saved; the
     * path id in the arguments outlives the circuit field when the system recreates the screen.
     */
    public void setCircuit(Circuit circuit) {
        this.circuit = circuit;
        Bundle arguments = new Bundle();
        arguments.putString(CIRCUIT_PATH_ID, circuit.getPathID());
        setArguments(arguments);
    }
}

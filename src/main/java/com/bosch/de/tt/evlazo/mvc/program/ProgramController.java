/*
 * Shows the switch programs of the current gateway's main circuits in a view pager, with one
 * ChangeProgramController page per circuit in main-circuit order. inflateLayout builds the pages
 * and wires the pager, navigator and indicator. Page children report program changes, which update
 * the header only for the visible page, and day selections, which open EditProgramController for
 * the visible circuit. Page index, controller index and main-circuit index are assumed to match,
 * and onDaySelected relies on that to find the circuit and its program. onResume asks the resource
 * manager for the device time with a DeviceTimeCallback.
 */
package com.bosch.de.tt.evlazo.mvc.program;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.bosch.de.tt.controls.pager.navigator.PagerNavigator;
import com.bosch.de.tt.controls.timeprogram.WeekView;
import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.domain.model.SwitchProgram;
import com.bosch.de.tt.evlazo.domain.model.WeekDay;
import com.bosch.de.tt.evlazo.mvc.EvlaZoController;
import com.bosch.de.tt.evlazo.mvc.fragment.MainBtnType;
import com.bosch.de.tt.evlazo.mvc.general.PagerController;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.util.MapNamesUtils;
import com.viewpagerindicator.CirclePageIndicator;

import program.ui.DeviceTimeCallback;
import program.ui.ProgramPageChangeListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Controller showing the switch programs of the current gateway's main circuits, one page per circuit.
 */
public class ProgramController extends EvlaZoController implements ChangeProgramController.ChangeProgramControllerListener,
        WeekView.DaySelectionListener {
    public static final int DEFAULT_PAGE = 0;

    public long timeOffset;

    /**
     * Read by onPause to pick the page controller whose loading is stopped; the value starts at
     * the first page.
     */
    public int currentPosition = 0;

    public ViewPager viewPager;

    public ArrayList<ChangeProgramController> changeProgramControllers;

    public PagerController<ChangeProgramController> pagerController;

    @Override
    public MainBtnType configureMainBtnType() {
        return MainBtnType.PROGRAM;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With invalid data no layout is inflated, so changeProgramControllers and viewPager stay
        // null; onPause guards against this.
        if (!this.dataIsValid) {
            return;
        }

        inflateLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The device time is requested again on every resume through a callback that receives this
        // controller.
        ServiceFactory.getInstance().getResourceManagerService().getDateTime(
                new DeviceTimeCallback(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the controller at currentPosition is stopped; there is none when onCreate skipped
        // the layout or the gateway has no main circuits.
        if (changeProgramControllers == null || currentPosition >= changeProgramControllers.size()) {
            return;
        }
        ChangeProgramController changeProgramController = (ChangeProgramController)
                changeProgramControllers.get(currentPosition);
        changeProgramController.stopLoadingData();
    }
    
    @Override
    public void onProgramChanged(ChangeProgramController controller, SwitchProgram program) {
        // Program changes from pages that are not on screen are ignored, so the header always
        // names the visible page's program.
        if (controller.equals(changeProgramControllers.get(viewPager.getCurrentItem()))) {
            updateHeader(program);
        }
    }

    public final void updateHeader(SwitchProgram program) {
        String header = getString(R.string.header_text_program);
        String title = null;

        if (program != null) {
            title = MapNamesUtils.getSwitchProgramDisplayName(this, program.getSwitchProgramId());
        }

        // Gives "header - name" when a display name exists; a null or empty name leaves only the
        // base program text.
        if (title != null && !title.isEmpty()) {
            header += " - " + title;
        }

        setHeader(header, R.drawable.program);
    }

    @Override
    public void inflateLayout() {
        getLayoutInflater().inflate(R.layout.activity_general_pager_controller,
                (ViewGroup) findViewById(R.id.canvas));

        pagerController = new PagerController<>(this,
                getSupportFragmentManager());

        // The header starts without a program name until a page reports its program through
        // onProgramChanged.
        setHeader(getString(R.string.header_text_program), R.drawable.program);

        if (pagerController != null) {
            changeProgramControllers = new ArrayList<>();
            List<Circuit> allCircuits = ServiceFactory.getInstance().getResourceManagerService()
                    .getCurrentGateway().getMainCircuits();

            // Controllers are added in main-circuit order, so index i of the list and of the pager
            // always belongs to getMainCircuits().get(i).
            for (Circuit circuit : allCircuits) {
                ChangeProgramController changeProgramController = ChangeProgramController
                        .newInstance(circuit);
                changeProgramController.setChangeProgramControllerListener(this);
                changeProgramController.setWeekViewListener(this);
                changeProgramControllers.add(changeProgramController);
            }

            // add to pager
            pagerController.setControllers(changeProgramControllers);
        }

        PagerNavigator pagerNavigator = findViewById(
                R.id.activity_general_pager_controller_pager_navigator);
        CirclePageIndicator pageIndicator = findViewById(
                R.id.activity_general_pager_controller_page_indicator);

        viewPager = findViewById(
                R.id.activity_general_pager_controller_view_pager);
        // The navigator and the indicator are attached after the adapter, and both share the same
        // pager.
        viewPager.setAdapter(pagerController);

        pagerNavigator.setViewPager(viewPager);
        pageIndicator.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ProgramPageChangeListener(this));
    }

    /**
     * Gets the index of the current selected circuit.
     *
     * @return The index.
     */
    public static int getCurrentCircuitIndex(ProgramController controller) {
        Gateway gateway = ServiceFactory.getInstance().getResourceManagerService().getCurrentGateway();
        Circuit selectedCircuit = ServiceFactory.getInstance().getSessionCacheService()
                .getCurrentCircuit();

        // With no gateway the result is 0; otherwise it is the selected circuit's position among
        // the main circuits, or -1 if it is not one of them.
        return gateway == null ? 0 :
                gateway.getMainCircuits().indexOf(selectedCircuit);
    }

    @Override
    public void onDaySelected(WeekView view, int day) {
        // The visible page index selects both the circuit and its controller, which works only
        // because both lists share the same order.
        int currentCircuitIndex = viewPager.getCurrentItem();

        Intent programIntent = new Intent(this, EditProgramController.class);
        programIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        programIntent.putExtra(
                "circuit",
                (Serializable) ServiceFactory.getInstance().getResourceManagerService().getCurrentGateway().getMainCircuits().get(currentCircuitIndex));
        programIntent.putExtra(
                "switch_program", ((ChangeProgramController) changeProgramControllers.get(currentCircuitIndex)).getCurrentSwitchProgram());
        programIntent.putExtra(
                "current_week_day", WeekDay.values()[day]);
        programIntent.putExtra(
                "time_offset", this.timeOffset);
        startActivity(programIntent);
        // Together with the no-animation flag, this opens the editor without a transition in
        // either direction.
        overridePendingTransition(0, 0);
    }
}

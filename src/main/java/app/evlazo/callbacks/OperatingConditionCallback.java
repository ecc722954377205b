/*
 * Continues the home-page load once the circuit's operation mode is known (type 0), then refreshes
 * the page and status (type 1). Type 0 resolves the operation mode configuration, then starts the
 * active switch program and observed value requests under a second container created with a type 1
 * instance. Type 1 posts the day view update, requests Emma and TBSO status, and then signals its
 * AwaitCallback, which wraps the first container. What auxiliary and extra hold depends on which
 * constructor built the instance.
 */
package app.evlazo.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.bosch.de.tt.evlazo.callback.ApiError;
import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.OperatingCondition;
import com.bosch.de.tt.evlazo.domain.model.WeekDay;
import com.bosch.de.tt.evlazo.mvc.home.HomePageController;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.util.AsyncAwait;
import com.bosch.de.tt.evlazo.util.TimeUtils;
import com.bosch.de.tt.evlazo.util.HTTPStatusCodes;

public final class OperatingConditionCallback implements Callback {

    public final Object auxiliary;
    public final Object extra;
    public final HomePageController controller;
    public final OperatingCondition condition;
    public final int resultType;

    /**
     * In a type 0 instance, auxiliary holds the outer container and extra holds the Handler used
     * for UI posts.
     */
    public OperatingConditionCallback(HomePageController controller,
        AsyncAwait<Void> getOperationModeContainer, Handler containerHandler,
        OperatingCondition operatingCondition) {
        this.resultType = 0;
        this.controller = controller;
        this.auxiliary = getOperationModeContainer;
        this.extra = containerHandler;
        this.condition = operatingCondition;
    }

    /**
     * In a type 1 instance, auxiliary holds the weekday and extra holds the callback signalled at
     * the end, which is checked for null before use.
     */
    public OperatingConditionCallback(HomePageController controller,
        WeekDay weekDay, OperatingCondition operatingCondition,
        AwaitCallback ratatata) {
        this.resultType = 1;
        this.controller = controller;
        this.auxiliary = weekDay;
        this.condition = operatingCondition;
        this.extra = ratatata;
    }

    @Override
    public final void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object data) {

        switch (this.resultType) {
            case 0:
                HomePageController controller = this.controller;
                AsyncAwait container = (AsyncAwait) this.auxiliary;
                Handler containerHandler = (Handler) this.extra;
                OperatingCondition currentOperatingCondition = this.condition;
                String operatingModeName = (String) data;

                com.bosch.de.tt.evlazo.callback.Error gError = error;

                ApiError apiError = null;
                if (gError instanceof ApiError) {
                    apiError = (ApiError) gError;
                }
                // Traced cases: an ApiError with code 500 only counts the container down; an error
                // that is not an ApiError also only counts down; a 404 ApiError or no error goes
                // on to resolve a configuration.
                if (apiError != null && apiError.getCode() != HTTPStatusCodes.HTTP_NOT_FOUND) {
                    container.countDown();
                } else if (gError != null && apiError == null) {
                    container.countDown();
                } else {
                    // A missing operation mode (404) falls back to a dummy mode for the circuit
                    if (apiError != null && apiError.getCode() == HTTPStatusCodes.HTTP_NOT_FOUND) {
                        controller.operationModeConfig =
                            controller.configurationService
                                .getDummyOperationModeForCircuit(controller.circuit);
                    } else {
                        // With no error, the mode is looked up by the name delivered in data.
                        controller.operationModeConfig =
                            controller.configurationService.getOperationMode(controller.circuit,
                                operatingModeName);
                    }

                    // The extra DHW update is posted whether or not a configuration was found.
                    containerHandler.post(new ExtraDhwRunnable(controller, 0));
                    if (controller.operationModeConfig != null) {
                        // The outer container is not counted down here; it is wrapped in
                        // integerCallback, which the type 1 instance calls when it finishes.
                        AwaitCallback integerCallback = new AwaitCallback(container, 0);
                        WeekDay d = TimeUtils.dayOfWeek(controller.currentDate());

                        OperatingConditionCallback ratatata =
                            new OperatingConditionCallback(controller, d, currentOperatingCondition, integerCallback);

                        // The count of 2 matches the active switch program and observed value
                        // requests below, and both of their callbacks receive this container.
                        AsyncAwait await = new AsyncAwait<>(2, ratatata);

                        Circuit circuit = controller.circuit;

                        String requestTag = controller.getRequestTag();
                        HomePageResultHandler handler =
                            new HomePageResultHandler(1, controller, await);
                        controller.resourceManagerService.getActiveSwitchProgram(circuit,
                            controller.operationModeConfig, requestTag, handler);

                        Circuit circuit6 = controller.circuit;
                        String requestTag6 = controller.getRequestTag();
                        ResultCallback observedValueResultHandler =
                            new ResultCallback(0, controller, await);
                        controller.resourceManagerService.getObservedValue(circuit6,
                            controller.operationModeConfig, requestTag6, observedValueResultHandler);

                        await.await();
                    } else {
                        // With no configuration, the outer container is counted down directly and
                        // no further requests are made.
                        container.countDown();
                    }
                }
                break;
            default:
                HomePageController c = this.controller;
                WeekDay weekDay = (WeekDay) this.auxiliary;
                OperatingCondition condition1 = this.condition;
                Callback callback = (Callback) this.extra;

                // Type 1 ignores error and data; it posts the day view update for the stored
                // weekday and condition to the main thread before requesting status.
                new Handler(Looper.getMainLooper()).post(
                    new UiActionRunnable(c, weekDay, condition1, 1));

                ServiceFactory.getInstance().getResourceManagerService()
                    .getEmmaStatus(new HomeStatusCallback(c, 4), c.getRequestTag());
                ServiceFactory.getInstance().getResourceManagerService()
                    .getTBSOStatusAtGatewayTime(c.getRequestTag(),
                        new HomePageResultCallback(c, 2));
                // The completion callback is signalled right after both status requests are
                // issued, not after their answers arrive.
                if (callback != null) {
                    callback.onResult(null, null);
                }
        }
    }
}

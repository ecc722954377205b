/*
 * Handles two unrelated results, chosen by kind, with untyped fields whose meaning depends on that
 * kind. Kind 0 receives the program-active flag from SwitchProgramCallback, rebuilds the floor
 * model from the temperature type, measurement and operating condition stored at construction, and
 * refreshes the page. Any other kind receives a string result and, on success, queues a tariff
 * info GET request whose answer runs through TariffIdsListener, TariffDispatchCallback and
 * ControllerResultCallback to the stored callback. On error it delivers no profile to that
 * callback.
 */
package app.melvavex.callbacks;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.Measurement;
import com.bosch.de.tt.evlazo.domain.model.OperatingCondition;
import com.bosch.de.tt.evlazo.mvc.melvavex.floorcontrol.view.MelvaVexFloorPage;
import com.bosch.de.tt.evlazo.mvc.melvavex.floorcontrol.view.model.MelvaVexFloorModel;
import com.bosch.de.tt.evlazo.mvc.melvavex.floorcontrol.view.model.MelvaVexFloorModelMapper;
import com.bosch.de.tt.evlazo.mvc.melvavex.floorcontrol.view.model.TemperatureType;
import com.bosch.de.tt.evlazo.service.tariff.GTariffService;
import com.bosch.tt.comprovider.GetMessage;

import app.tariff.callback.TariffDispatchCallback;
import app.tariff.remote.TariffIdsListener;
import app.tariff.remote.TariffPriceClient;
import app.evlazo.callbacks.ControllerResultCallback;

import java.io.Serializable;

/**
 * Callback handling either whether a program is active for the floor page
 * or the tariff info request, depending on its kind.
 *
 */
public final  class ConfigCallback implements Callback {
    /**
     * Kind 0: the PrineNixCallback whose page is refreshed; other kinds: the GTariffService.
     */
    public final Object holder;
    public final int kind;
    /**
     * Kind 0: the Measurement; other kinds: the path id string given to the GET message.
     */
    public final Serializable measurement;
    /**
     * Kind 0: the OperatingCondition, possibly null; other kinds: the Callback that receives the
     * tariff profile.
     */
    public final Object extra;
    /**
     * Kind 0: the TemperatureType; other kinds: the tariff id string.
     */
    public final Object temperatureType;
    /**
     * Arguments come in a different order from the fields: holder, temperatureType, measurement,
     * extra, then kind.
     */
    public ConfigCallback(Object holder, Object temperatureType, Serializable measurement, Object extra, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.temperatureType = temperatureType;
        this.measurement = measurement;
        this.extra = extra;
    }

    @Override
    public void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object value) {
        switch (kind){
            case 0:{
                final PrineNixCallback prineNixCallback = (PrineNixCallback) holder;
                final TemperatureType type = (TemperatureType) this.temperatureType;
                final Measurement temperatureMeasurement = (Measurement) measurement;
                final OperatingCondition operatingCondition = (OperatingCondition) this.extra;

                // Kind 0 ignores the error argument, since SwitchProgramCallback already folds
                // errors into a false flag.
                Boolean b = (Boolean) value;
                final MelvaVexFloorModel model = MelvaVexFloorModelMapper
                        .melvaVexFloorModel(
                                prineNixCallback.parent.page.requireContext(),
                                type, temperatureMeasurement, b, operatingCondition
                        );

                MelvaVexFloorPage.refreshOnUiThread(prineNixCallback.parent.page, model);
                break;
            }
            default:{
                final GTariffService service = (GTariffService) holder;
                final String tariffId = (String) this.temperatureType;
                final String pathId = (String) measurement;
                final Callback callback = (Callback) this.extra;
                String result = (String) value;

                if (error == null) {
                    ControllerResultCallback controllerResultCallback = new ControllerResultCallback(service, result,callback, 5);
                    TariffDispatchCallback tariffDispatchCallback = new TariffDispatchCallback(2, service,
                            controllerResultCallback);

                    final TariffPriceClient client = service.apiClient;
                    // For a tariff id of abc the resource becomes /gservice_tariff/tariffinfo/abc.
                    final String resource = String.format("/gservice_tariff/tariffinfo/%s", tariffId);
                    final GetMessage getMessage = new GetMessage(resource, client.comProvider, pathId);
                    // The listener gets the client, the dispatch chain and the message itself, and
                    // it is attached before the message is queued.
                    getMessage.addMessageListener(new TariffIdsListener(client, tariffDispatchCallback,
                            getMessage));

                    client.executor.add(getMessage);
                } else {
                    // On failure no request is sent; a null profile, the error and the string
                    // result are handed to the stored callback.
                    GTariffService.deliverTariffProfile(null, callback, error, result);
                }
            }
        }
    }
}

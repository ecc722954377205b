/*
 * The four service calls that tasks make; each also takes a timestamp or elapsed-realtime value,
 * like the two that RemoteTask records when it is created.
 */
package measurement;

import android.os.Bundle;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * The measurement service's calls that the app's tasks make.
 */
public interface MeasurementService {

    void setConditionalUserProperty(Bundle property, long timestamp);

    void beginAdUnitExposure(String adUnitId, long elapsedRealtime);

    void registerOnMeasurementEventListener(MeasurementEventListener listener);

    void onActivityResumed(IObjectWrapper activity, long elapsedRealtime);
}

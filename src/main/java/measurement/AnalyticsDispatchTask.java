/*
 * Queues one call to the measurement client's service as a RemoteTask and, when execute() runs,
 * picks the call by kind: 0 sets a conditional user property from a Bundle, 1 begins ad unit
 * exposure for a String, 2 registers an event listener, and any other value reports an activity as
 * resumed.
 */
package measurement;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.dynamic.ObjectWrapper;

/**
 * Task that forwards one call, chosen by its kind, to the measurement service.
 */
public final class AnalyticsDispatchTask extends RemoteTask
{
    public final Object target;
    public final Object argument;
    public final int kind;

    public AnalyticsDispatchTask(MeasurementClient target, Object argument, int kind)
    {
        super(target, true);
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
    public AnalyticsDispatchTask(LifecycleCallbacks target, Activity argument)
    {
        super(target.client,true);
        // Kind 3 falls to the default branch of execute(), the only branch that casts target to
        // LifecycleCallbacks.
        kind = 3;
        this.target = target;
        this.argument = argument;
    }

    @Override
	public final void execute() {
    	switch (kind) {
    		case 0:
    			((MeasurementClient) target).service.setConditionalUserProperty((Bundle) argument, timestamp);
    			break;

    		case 1:
    			((MeasurementClient)target).service.beginAdUnitExposure((String) argument, this.elapsedRealtime);
    			break;

    		case 2:
    			((MeasurementClient) target).service.registerOnMeasurementEventListener((MeasurementEventListener) argument);
    			break;

    		// Any kind other than 0, 1 or 2 lands here, so only the second constructor's target
    		// fits this cast.
    		default:
    			((LifecycleCallbacks) target).client.service
    					.onActivityResumed(ObjectWrapper.wrap((Activity) argument), this.elapsedRealtime);
    			break;
    	}
    }
}

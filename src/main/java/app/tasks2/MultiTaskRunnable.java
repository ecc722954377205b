/*
 * Dispatches on kind to one of several unrelated jobs, with first and second carrying that job's
 * inputs as plain Objects that each case casts to the types it needs. The jobs include cancelling
 * a Future, timing out a pending request, setting consent, building a conditional user property,
 * filling an AtomicReference for a waiting thread, completing a task from a Callable, and
 * installing a provider once. The caller must pair kind with inputs of the right types, or the
 * casts throw ClassCastException.
 */
package app.tasks2;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import l5.j7_2;
import l5.ja;

import o5.a4_2;
import o5.a6_2;
import o5.b4_2;
import o5.b6_2;
import o5.e5_2;
import o5.k4_2;
import o5.n4_2;
import o5.o2_2;
import o5.p6_2;
import o5.r6_2;
import o5.y6_2;

public final class MultiTaskRunnable implements Runnable {
    /**
     * Values 0 to 10 pick a case; every other value, negatives included, runs the default provider
     * case.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Takes second before first, with kind last. The other constructor takes kind first and first
     * before second, so switching constructors without reordering the arguments hands each case
     * the wrong objects.
     */
    public MultiTaskRunnable(Object second, Object first, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                Future future = (Future) this.first;
                Runnable runnable = (Runnable) this.second;
                // Only a future that is neither done nor cancelled gets cancelled, with
                // interruption allowed, and only then does the runnable run. It runs whatever
                // cancel returns, and a null runnable just ends the job.
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    // static field read, value unused
                    int statusField = m5.i_2.a;
                    if (runnable == null) {
                        return;
                    }
                    runnable.run();
                }
                return;
            case 1:
                t4.i_2 requestRegistry = (t4.i_2) this.first;
                int requestId = ((t4.n_2) this.second).a;
                // Holding the registry's lock makes the lookup and removal one step for other code
                // that also locks the registry. An id no longer in e leaves nothing to do, and the
                // timeout message is never sent.
                synchronized (requestRegistry) {
                    t4.n_2 pendingRequest = requestRegistry.e.get(requestId);
                    if (pendingRequest != null) {
                        requestRegistry.e.remove(requestId);
                        pendingRequest.b(new t4.m_2("Timed out waiting for response"));
                        requestRegistry.c();
                        return;
                    }
                    return;
                }
            case 2:
                w4.h_2 signInCoordinator = (w4.h_2) this.second;
                q5.c_2 signInResult = (q5.c_2) this.first;
                // static field read, value unused
                int coordinatorField = w4.h_2.a;
                signInCoordinator.getClass();
                if (!(signInResult.f.f == 0)) {
                    throw null;
                }
                x4.l resolveAccountResult = signInResult.g;
                if (!(resolveAccountResult.g.f == 0)) {
                    String failure = String.valueOf(resolveAccountResult.g);
                    Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(failure), new Exception());
                    throw null;
                }
                IBinder iBinder = resolveAccountResult.f;
                // static field read, value unused
                int accessorField = x4.g_2.a_2.a;
                x4.g_2 accountAccessor = null;
                if (iBinder != null) {
                    IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                    if (queryLocalInterface instanceof x4.g_2) {
                        accountAccessor = (x4.g_2) queryLocalInterface;
                    }
                }
                throw null;
            case 3:
                ((n4_2) this.first).g();
                // When d5.b.c0() is true, this same runnable is handed to first.e().q(...) and the
                // rest is skipped, so the check on second.c runs only on a call where c0() is
                // false.
                if (d5.b.c0()) {
                    ((n4_2) this.first).e().q(this);
                    return;
                }
                // c is read and zeroed before a() is called, so a() runs once per nonzero value.
                // With c at 5, the first run zeroes it and calls a(); a second run finds 0 and
                // does nothing.
                boolean wasPending = ((o5.j_2) this.second).c != 0L;
                ((o5.j_2) this.second).c = 0L;
                if (wasPending) {
                    ((o5.j_2) this.second).a();
                    return;
                }
                return;
            case 4:
                ((k4_2) this.second).a.n();
                p6_2 consentManager = ((k4_2) this.second).a;
                y6_2 consentRequest = (y6_2) this.first;
                consentManager.getClass();
                j7_2.b();
                // Everything below runs only when n.k.q(null, o2_2.x0) is true; otherwise the
                // request is dropped.
                if (consentManager.n.k.q(null, o2_2.x0)) {
                    consentManager.n.e().j();
                    consentManager.P();
                    j6.a_2.u(consentRequest.e);
                    o5.f newConsent = o5.f.b(consentRequest.z);
                    // The stored consent is read before Q writes the new one, so the comparison
                    // below sees the previous value.
                    o5.f storedConsent = consentManager.R(consentRequest.e);
                    consentManager.n.d().r.c("Setting consent, package, consent", consentRequest.e, newConsent);
                    consentManager.Q(consentRequest.e, newConsent);
                    Boolean newSetting = newConsent.a;
                    Boolean falseValue = Boolean.FALSE;
                    boolean changed = false;
                    // Checks compare by reference against Boolean.FALSE, and a field counts only
                    // when it turns FALSE. Example: stored a TRUE with new a FALSE sets changed;
                    // stored a FALSE with new a FALSE falls to the b check, where new b FALSE and
                    // stored b null also set changed.
                    if (newSetting == falseValue && storedConsent.a != falseValue) {
                        changed = true;
                    } else if (newConsent.b == falseValue && storedConsent.b != falseValue) {
                        changed = true;
                    }
                    // A consent with no newly FALSE field ends here without calling o.
                    if (changed) {
                        consentManager.o(consentRequest);
                        return;
                    }
                    return;
                }
                return;
            case 5:
                e5_2 conditionalPropertyHelper = (e5_2) this.second;
                Bundle bundle = (Bundle) this.first;
                conditionalPropertyHelper.j();
                conditionalPropertyHelper.k();
                j6.a_2.x(bundle);
                String name = bundle.getString("name");
                String origin = bundle.getString("origin");
                j6.a_2.u(name);
                j6.a_2.u(origin);
                j6.a_2.x(bundle.get("value"));
                // When i() is false, the job records that measurement is disabled and stops after
                // reading only name, origin and value.
                if (!((a4_2) conditionalPropertyHelper.e).i()) {
                    ((a4_2) conditionalPropertyHelper.e).d().r.a("Conditional property not set since app measurement is disabled");
                    return;
                }
                // Bundle.getLong returns 0 for a missing key, so an absent triggered_timestamp
                // gives 0 rather than an error. The same holds for creation_timestamp,
                // trigger_timeout and time_to_live below.
                r6_2 conditionalValue = new r6_2(bundle.getLong("triggered_timestamp"), bundle.get("value"), name, origin);
                o5.q_2 triggeredEvent;
                o5.q_2 timedOutEvent;
                o5.q_2 expiredEvent;
                // All three events share app_id and origin. An IllegalArgumentException from any
                // of them drops the whole property and returns without a message.
                try {
                    triggeredEvent = ((a4_2) conditionalPropertyHelper.e).s().I(bundle.getString("app_id"), bundle.getString("triggered_event_name"), bundle.getBundle("triggered_event_params"), origin, 0L, true);
                    timedOutEvent = ((a4_2) conditionalPropertyHelper.e).s().I(bundle.getString("app_id"), bundle.getString("timed_out_event_name"), bundle.getBundle("timed_out_event_params"), origin, 0L, true);
                    expiredEvent = ((a4_2) conditionalPropertyHelper.e).s().I(bundle.getString("app_id"), bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), origin, 0L, true);
                } catch (IllegalArgumentException unused) {
                    return;
                }
                // Argument order matters: the timed-out event precedes trigger_timeout, the
                // triggered event precedes time_to_live, and the expired event comes last. The
                // finished property goes to w().z.
                o5.b conditionalUserProperty = new o5.b(bundle.getString("app_id"), origin, conditionalValue, bundle.getLong("creation_timestamp"), false, bundle.getString("trigger_event_name"), timedOutEvent, bundle.getLong("trigger_timeout"), triggeredEvent, bundle.getLong("time_to_live"), expiredEvent);
                ((a4_2) conditionalPropertyHelper.e).w().z(conditionalUserProperty);
                return;
            case 6:
                b6_2 measurementService = ((AppMeasurementDynamiteService) this.second).a.w();
                ja appCallbackHandle = (ja) this.first;
                measurementService.j();
                measurementService.k();
                // measurementService.w(false) is evaluated now, on this thread and after j() and
                // k(), and its result is fixed inside the b4_2 handed to u.
                measurementService.u(new b4_2(measurementService, measurementService.w(false), appCallbackHandle));
                return;
            case 7:
                // notify needs the monitor of first, which this block holds; it wakes at most one
                // thread waiting on first.
                synchronized (this.first) {
                    try {
                        Object reference = this.first;
                        ((AtomicReference) reference).set(((a4_2) ((e5_2) this.second).e).k.o(((a4_2) ((e5_2) this.second).e).b().o(), o2_2.N));
                    } finally {
                        // Because this sits in finally, a waiter is woken even when computing the
                        // value throws; in that case the reference keeps its old value.
                        this.first.notify();
                    }
                }
                return;
            case 8:
                // A static call that passes second's c field together with the component name.
                b6_2.s(((a6_2) this.second).c, (ComponentName) this.first);
                return;
            case 9:
                // The null check and the call on h both happen under the lock on g, so code that
                // changes h while locking g cannot clear it in between. With h null, first.i() is
                // never called.
                synchronized (((s5.n_2) this.second).g) {
                    if (((s5.e_2) ((s5.n_2) this.second).h) != null) {
                        ((s5.e_2) ((s5.n_2) this.second).h).c(((s5.h_2) this.first).i());
                    }
                }
                return;
            case 10:
                // The Callable's result goes to p and any Exception goes to o. Because p runs
                // inside the try, an Exception thrown by p itself also reaches o, while Errors
                // pass through uncaught.
                try {
                    ((s5.r_2) this.first).p(((Callable) this.second).call());
                    return;
                } catch (Exception e) {
                    ((s5.r_2) this.first).o(e);
                    return;
                }
            default:
                n6.r_2 providerHolder = (n6.r_2) this.first;
                l7.b provider = (l7.b) this.second;
                // b_3 is compared by reference with n6.q_2.a; a holder whose b_3 holds anything
                // else throws IllegalStateException.
                if (providerHolder.b_3 == n6.q_2.a) {
                    l7.a_2 providerCallback;
                    // Under the holder's lock, the pending callback is taken and cleared and
                    // provider is stored. For any provider other than n6.q_2.a, a later run on
                    // this holder therefore throws.
                    synchronized (providerHolder) {
                        providerCallback = providerHolder.a;
                        providerHolder.a = null;
                        providerHolder.b_3 = provider;
                    }
                    ((d5.b) providerCallback).getClass();
                    // getClass on the taken callback throws NullPointerException if a was null;
                    // the callback is not used otherwise.
                    return;
                }
                throw new IllegalStateException("provide() can be called only once.");
        }
    }

    /**
     * Fills the same fields as the other constructor, with arguments in kind, first, second order.
     */
    public MultiTaskRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}

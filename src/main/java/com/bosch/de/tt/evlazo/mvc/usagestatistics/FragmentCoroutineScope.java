/*
 * Gives a lifecycle owner a CoroutineScope backed by a SupervisorJob that is cancelled on
 * ON_DESTROY. of() either registers the scope as an observer or, for an owner already destroyed,
 * cancels the job at once, so coroutines launched on it are cancelled immediately. onStateChanged
 * then unregisters the scope and cancels it when the destroy event arrives.
 */
package com.bosch.de.tt.evlazo.mvc.usagestatistics;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

/** Coroutine scope bound to a lifecycle owner: its jobs are cancelled when the owner is destroyed. */
public final class FragmentCoroutineScope implements CoroutineScope, LifecycleEventObserver {

    /**
     * A SupervisorJob lets one failing child fail alone without cancelling its siblings or the
     * scope.
     */
    private final CoroutineContext coroutineContext = SupervisorKt.SupervisorJob(null);

    /**
     * Private, so every instance is created through of() and gets its lifecycle wiring.
     */
    private FragmentCoroutineScope() {
    }

    /**
     * Creates a scope for the owner; must be called on the main thread, as lifecycle observers
     * are registered there.
     */
    public static CoroutineScope of(LifecycleOwner owner) {
        FragmentCoroutineScope scope = new FragmentCoroutineScope();
        // A destroyed lifecycle sends no further events, so an observer added now would never see
        // ON_DESTROY; the job is cancelled here instead.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            JobKt.cancel(scope.coroutineContext, null);
        } else {
            owner.getLifecycle().addObserver(scope);
        }
        return scope;
    }

    @NonNull
    @Override
    public CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Unregistering drops the lifecycle's reference to this scope. Cancelling then stops
            // every child still running under the supervisor job.
            source.getLifecycle().removeObserver(this);
            JobKt.cancel(coroutineContext, null);
        }
    }
}

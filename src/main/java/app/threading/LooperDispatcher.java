package app.threading;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Coroutine dispatcher that runs its blocks on the thread of an Android Looper.
 */
public abstract class LooperDispatcher extends CoroutineDispatcher {
}

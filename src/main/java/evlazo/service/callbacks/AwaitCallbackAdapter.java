/*
 * Gathers switch programs into the list that an AsyncAwait holds, and counts the await down once
 * per answer so its waiter can go on when all expected answers are in.
 */
package evlazo.service.callbacks;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.SwitchProgram;
import com.bosch.de.tt.evlazo.util.AsyncAwait;

import java.util.List;

/**
 * Adds one received switch program to the list held by the await (or records the error) and
 * releases one count.
 */
public final class AwaitCallbackAdapter implements Callback<SwitchProgram> {

    public final AsyncAwait await;

    public AwaitCallbackAdapter(AsyncAwait await) {
        this.await = await;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(Error error, SwitchProgram program) {
        if (error != null) {
            await.setError(error);
        } else if (program != null) {
            List<SwitchProgram> programs = (List<SwitchProgram>) await.getValue();
            // Adapters sharing one await may answer on different threads, so each add locks the
            // list.
            synchronized (programs) {
                programs.add(program);
            }
        }
        // Errors and null programs count down as well, so the count still reaches zero.
        await.countDown();
    }
}

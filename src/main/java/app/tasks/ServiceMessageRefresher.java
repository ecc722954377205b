/*
 * Delays handing a list of service messages to the fragment's refreshServiceMessage until run, so
 * the update can be posted to another thread.
 */
package app.tasks;

import com.bosch.de.tt.evlazo.mvc.fragment.ServiceMessageFragment;

import java.util.List;

public final class ServiceMessageRefresher implements Runnable {
         public final ServiceMessageFragment fragment;
         public final List serviceMsgList;

         public ServiceMessageRefresher(final ServiceMessageFragment fragment, final List serviceMsgList) {
             this.fragment = fragment;
             this.serviceMsgList = serviceMsgList;
         }

         @Override
         public void run() {
             fragment.refreshServiceMessage(this.serviceMsgList);
         }
}

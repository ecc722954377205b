/*
 * Holds one object and hands back that same reference from both get() and create().
 */
package inject;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * Provider which holds an instance.
 */
public final class InstanceProvider implements SingleProvider, ComponentFactory {

	public final Object instance;

	public InstanceProvider(Object instance) {
		this.instance = instance;
	}

	@Override
	public Object get() {
		return instance;
	}

	@Override
	public Object create(ComponentContainer request) {
		// The container argument is never read.
		return instance;
	}
}

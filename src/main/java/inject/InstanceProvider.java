package inject;

import components.DependencyContainer;
import components.ObjectFactory;

/**
 * Provider which holds an instance.
 */
public final class InstanceProvider implements SingleProvider, ObjectFactory {

	public final Object instance;

	public InstanceProvider(Object instance) {
		this.instance = instance;
	}

	@Override
	public Object get() {
		return instance;
	}

	@Override
	public Object create(DependencyContainer request) {
		return instance;
	}
}

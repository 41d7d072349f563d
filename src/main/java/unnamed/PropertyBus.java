package unnamed;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Joins observable models to property listeners. A model announces a change with
 * notifyObservers(key); every listener bound to that key on that model is called.
 * Bindings are kept per owner so an owner can drop all of its bindings at once.
 */
public final class PropertyBus {
	private static PropertyBus instance;

	private final Map<Object, List<Binding>> bindings = new IdentityHashMap<Object, List<Binding>>();

	public static synchronized PropertyBus getInstance() {
		if (instance == null) {
			instance = new PropertyBus();
		}
		return instance;
	}

	/**
	 * Calls the listener whenever the source notifies its observers with the given key.
	 */
	public synchronized void bind(Object owner, String key, Observable source, PropertyListener listener) {
		if (source == null || listener == null) {
			return;
		}
		Binding binding = new Binding(key, source, listener);
		List<Binding> list = this.bindings.get(owner);
		if (list == null) {
			list = new ArrayList<Binding>();
			this.bindings.put(owner, list);
		}
		list.add(binding);
		source.addObserver(binding);
	}

	/**
	 * Removes every binding made for the owner.
	 */
	public synchronized void unbind(Object owner) {
		List<Binding> list = this.bindings.remove(owner);
		if (list == null) {
			return;
		}
		for (Binding binding : list) {
			binding.source.deleteObserver(binding);
		}
	}

	/**
	 * One key of one source bound to one listener.
	 */
	static final class Binding implements Observer {
		final String key;
		final Observable source;
		final PropertyListener listener;

		Binding(String key, Observable source, PropertyListener listener) {
			this.key = key;
			this.source = source;
			this.listener = listener;
		}

		@Override
		public void update(Observable observable, Object arg) {
			if (this.key != null && this.key.equals(arg)) {
				this.listener.propertyChanged();
			}
		}
	}
}

package unnamed;

import java.util.Vector;

/**
 * Hands events to the listeners registered for their type.
 */
public class BaseService {
	private final Vector<ObjectListener> listeners = new Vector<>();
	private final Vector<Integer> types = new Vector<>();

	public synchronized void addObjectListener(ObjectListener listener, int type) {
		listeners.add(listener);
		types.add(type);
	}

	public synchronized void removeObjectListener(ObjectListener listener) {
		int i;
		while((i = listeners.indexOf(listener)) >= 0) {
			listeners.remove(i);
			types.remove(i);
		}
	}

	/**
	 * Tells the listeners of this type that the data changed, with no object.
	 */
	public void notifyListeners(int type) {
		notifyObjectListeners(type, null);
	}

	public void notifyObjectListeners(int type, Object object) {
		Vector<ObjectListener> toNotify = new Vector<>();
		synchronized(this) {
			for(int i = 0; i < listeners.size(); i++) {
				if(types.get(i) == type)
					toNotify.add(listeners.get(i));
			}
		}
		for(ObjectListener listener : toNotify)
			listener.onCardRead(object);
	}
}

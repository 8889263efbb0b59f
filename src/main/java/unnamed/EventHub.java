package unnamed;

/** The program's events for the exports: notifyObjectListeners(eventType, data) hands data to the listeners of that type. */
public class EventHub extends BaseService {
	private static EventHub instance;

	public static synchronized EventHub getInstance() {
		if (instance == null)
			instance = new EventHub();
		return instance;
	}
}

package unnamed;

import java.util.TimerTask;

/**
 * Has the licence state checked again, every 6 hours.
 */
public final class HeartbeatTimerTask extends TimerTask {
	private final HeartbeatTask heartbeatTask;

	public HeartbeatTimerTask(HeartbeatTask heartbeatTask) {
		this.heartbeatTask = heartbeatTask;
	}

	@Override
	public void run() {
		heartbeatTask.check();
	}
}

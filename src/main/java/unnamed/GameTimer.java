/*
 * A thread loop that sleeps for the current interval and then calls updater.step, unless the timer
 * is paused. While paused, it waits on app.lock, so whoever clears the pause must notify that lock
 * to resume it. stop only sets a flag, and the loop exits at its next check. Each flag has its own
 * lock so it can be read and set from other threads.
 */
package unnamed;

public final class GameTimer extends Thread {
	private MidletController app;
	private boolean stopped = false;
	private boolean paused = false;
	private long intervalMs = 0L;
	private GameScreen2 updater;
	private final Object stateLock;
	private final Object pauseLock;
	private final Object intervalLock;
	
	public GameTimer(MidletController app, GameScreen2 updater) {
		this.app = app;
		this.updater = updater;
		stateLock = new Object();
		pauseLock = new Object();
		intervalLock = new Object();
	}
	
	public final void setInterval(long intervalMs) {
		synchronized (intervalLock) {
			this.intervalMs = intervalMs;
		}
	}
	
	private long getInterval() {
		long interval = 0L;
		synchronized (intervalLock) {
			interval = this.intervalMs;
		}
		return interval;
	}
	
	public final void run() {
		while (!isStopped()) {
			try {
				// intervalMs starts at 0, so until setInterval is called the loop steps without
				// any delay.
				Thread.sleep(getInterval());
			} catch (InterruptedException e) { }
			if (isPaused()) {
				try {
					synchronized (app.lock) {
						// Checked again under the lock, so an unpause between the two checks is not missed.
						if (isPaused()) {
							// After waking, the loop continues and sleeps a full interval before
							// its next step.
							app.lock.wait();
						}
					}
				} catch (InterruptedException e) { }
				continue;
			}
			updater.step();
		}
	}
	
	private boolean isStopped() {
		boolean stopped = false;
		synchronized (stateLock) {
			stopped = this.stopped;
		}
		return stopped;
	}
	
	/**
	 * A thread waiting in the pause keeps waiting until app.lock is notified, even after stop is
	 * called.
	 */
	public final void stop(boolean forceKill) {
		synchronized (stateLock) {
			this.stopped = true;
		}
	}
	
	public final boolean isPaused() {
		boolean paused = false;
		synchronized (pauseLock) {
			paused = this.paused;
		}
		return paused;
	}
	
	public final void setPaused(boolean paused) {
		synchronized (pauseLock) {
			this.paused = paused;
		}
	}
	
}

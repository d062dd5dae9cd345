/*
 * Timer task that calls the canvas's onTick each time the timer fires.
 */
package ui;

import java.util.TimerTask;

final class ClockTask extends TimerTask
{
	private SmartStoreCanvas canvas;
	
	ClockTask(final SmartStoreCanvas canvas)
	{
		this.canvas = canvas;
	}

	public final void run()
	{
		this.canvas.onTick();
	}
}

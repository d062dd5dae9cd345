/*
 * Timer task for the splash canvas: a run that finds it unfinished marks it finished, and the next
 * run cancels the task and opens the menu.
 */
package unnamed;

import java.util.TimerTask;

final class ScreenTimerTask extends TimerTask 
{
	private SplashCanvas screen;

	ScreenTimerTask(SplashCanvas ssc)
	{
		screen = ssc;
	}

	public final void run()
	{
		if (SplashCanvas.isFinished(screen))
		{
			cancel();
			screen.openMenu();
		}
		else
			SplashCanvas.markFinished(screen, true);

		screen.repaint();
	}

}

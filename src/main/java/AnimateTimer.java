import java.awt.Component;

/**
 * Repaints drawArea once per interval in milliseconds; the loop never exits.
 */
class AnimateTimer extends Thread {
  boolean pause = false;
  int interval; /* Animation interval in milliseconds */
  Component drawArea;

  public AnimateTimer (Component drawArea, int interval) {
    this.drawArea = drawArea;
    this.interval = interval;
  }

  public void run() {
    for(;;) {
      // A pause skips only the repaint, and the sleep goes on, so Resume and ChangePace take
      // effect after the current sleep.
      if (!pause)  {
        /*
         * Redraw the graph before waiting for the next interval
         */
        drawArea.repaint();
      }
      // An interrupt only ends the sleep early.
      try {
        sleep(interval);
      } catch (InterruptedException e) {
        /* ignored */
      }
    }
  }

  public void ChangePace( int interval) {
    this.interval = interval;
  }

  public void Pause() {
    pause = true;
  }

  public void Resume() {
    pause = false;
  }
}

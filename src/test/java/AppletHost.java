/*
 * Gives the tests one way to put an applet on screen and act on it. show lays the applet out and
 * starts it, and the other helpers run each event on the AWT event thread through invokeAndWait,
 * so a test goes on only after the handler has returned. waitFor polls a condition from the test
 * thread until it holds or time runs out.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;

/**
 * Shows an applet in a Frame and drives it the way the host and a user do: init, show, start, then
 * events dispatched to its controls on the event thread.
 */
class AppletHost {
  static Frame show(Applet applet, int width, int height) throws Exception {
    Frame frame = new Frame(applet.getClass().getName());
    // pack sizes the frame from this preferred size, so the applet gets width by height pixels.
    applet.setPreferredSize(new Dimension(width, height));
    frame.add(applet);
    applet.init();
    frame.pack();
    frame.setVisible(true);
    // start is called only once the applet is showing and pending events have run, so whatever
    // start begins works on a laid-out, displayed applet.
    waitFor("the applet on screen", 5000, applet::isShowing);
    new Robot().waitForIdle();
    applet.start();
    return frame;
  }

  static void onEdt(Runnable r) throws Exception {
    EventQueue.invokeAndWait(r);
  }

  static void press(Button b) throws Exception {
    // Dispatching straight to the button runs its action listeners as a click would, without
    // moving the mouse.
    onEdt(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand())));
  }

  static void choose(Choice c, String item) throws Exception {
    onEdt(() -> {
      c.select(item);
      c.dispatchEvent(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, item, ItemEvent.SELECTED));
    });
    // A user takes longer than the repaint that the choice asks for.
    new Robot().waitForIdle();
  }

  static void waitFor(String what, long millis, BooleanSupplier done) throws InterruptedException {
    long end = System.currentTimeMillis() + millis;
    while (!done.getAsBoolean()) {
      // fail throws an AssertionError, which ends the loop; a condition that throws ends the wait
      // the same way.
      if (System.currentTimeMillis() > end)
        fail("timed out waiting for " + what);
      Thread.sleep(10);
    }
  }
}

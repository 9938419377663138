/*
 * Checks the total delay that myapplet draws for each connection type. totalDelay sets the four
 * lists on the event thread, sets Total_Delay to -1 and asks for a repaint, then polls until a new
 * non-negative value appears. Another test checks that the parallel list is enabled only for the
 * parallel type.
 */
import java.awt.Frame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class myappletTest {
  static final int NON_PERSISTENT = 0, PARALLEL = 1, PERSISTENT = 2, PIPELINED = 3;
  static final int NO_DELAY = 0, HALF_RTT = 2;

  myapplet applet;
  Frame frame;

  @Before
  public void show() throws Exception {
    applet = new myapplet();
    frame = AppletHost.show(applet, 830, 720);
  }

  @After
  public void close() {
    frame.dispose();
  }

  /** Chooses as a user does and returns the total delay that the next paint draws. */
  double totalDelay(int type, int parallel, int objects, int delay) throws Exception {
    AppletHost.onEdt(() -> {
      applet.ConnectionTypeList.setSelectedIndex(type);
      // The parallel and object lists start at 1, so the count minus one is the index.
      applet.ParallelConnList.setSelectedIndex(parallel - 1);
      applet.HTMLObjectsList.setSelectedIndex(objects - 1);
      applet.DelayList.setSelectedIndex(delay);
      // The -1 lets the poll tell a value from the next paint apart from one left by an earlier
      // paint.
      applet.Total_Delay = -1;
      applet.repaint();
    });
    double[] total = {-1};
    AppletHost.waitFor("a repaint", 5000, () -> {
      try {
        // Read on the event thread, where paint writes it.
        AppletHost.onEdt(() -> total[0] = applet.Total_Delay);
      } catch (Exception e) {
        throw new AssertionError(e);
      }
      return total[0] >= 0;
    });
    return total[0];
  }

  @Test
  public void totalDelayForEachConnectionType() throws Exception {
    assertEquals(6.0, totalDelay(NON_PERSISTENT, 1, 2, NO_DELAY), 0);
    assertEquals(7.5, totalDelay(PARALLEL, 3, 4, HALF_RTT), 0);
    assertEquals(7.0, totalDelay(PERSISTENT, 1, 3, HALF_RTT), 0);
    assertEquals(4.0, totalDelay(PIPELINED, 1, 3, HALF_RTT), 0);
  }

  @Test
  public void parallelListIsEnabledOnlyForTheParallelType() throws Exception {
    for (int type = NON_PERSISTENT; type <= PIPELINED; type++) {
      totalDelay(type, 1, 1, NO_DELAY);
      // Checked after totalDelay's repaint has run, so the list state follows the type just
      // chosen.
      assertEquals(type == PARALLEL, applet.ParallelConnList.isEnabled());
    }
  }
}

/*
 * Drives the DNS applet through each scenario and checks the result on screen. play picks the
 * scenario and the lookup mode for both the local and root servers, presses Start, and waits until
 * Start is disabled and control is back at 0. It then reads the screen pixel at each server's
 * centre and reports which one is pure green. A second test checks that Start stays disabled after
 * a run until Reset or a new choice enables it.
 */
import java.awt.Color;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Toolkit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DNSTest {
  static final String LOCAL = "Local name server has the Destination IP address cached";
  static final String ROOT = "Root name server has the Destination IP address cached";
  static final String INTERMEDIATE = "Root name server has an Intermediate name server cached";
  static final String AUTHORITATIVE = "Root name server has the Authoritative name server cached";
  // Centres of the local, root and authoritative server boxes, where the ovals are drawn
  static final Point[] SERVERS = {new Point(75, 325), new Point(250, 200), new Point(625, 325)};

  DNS dns;
  Frame frame;

  @Before
  public void show() throws Exception {
    dns = new DNS();
    frame = AppletHost.show(dns, 800, 600);
    // Set after show, so it replaces any value that init or start left in time.
    dns.time = 1000;
  }

  @After
  public void close() {
    frame.dispose();
  }

  /** Plays the scenario from Start and returns which server the green oval marks, or -1. */
  int play(String scene, String mode) throws Exception {
    AppletHost.choose(dns.scene, scene);
    AppletHost.choose(dns.local_type, mode);
    AppletHost.choose(dns.root_type, mode);
    AppletHost.press(dns.pwrbtn);
    // Both parts are needed: Start being disabled alone does not show that the run has finished,
    // and control is checked as well.
    AppletHost.waitFor("the scenario to play", 10000, () -> !dns.pwrbtn.isEnabled() && dns.control == 0);
    // Flushes pending drawing so the pixel reads see the final frame.
    Toolkit.getDefaultToolkit().sync();
    Point origin = dns.getLocationOnScreen();
    Robot robot = new Robot();
    int marked = -1;
    for (int s = 0; s < SERVERS.length; s++)
      if (robot.getPixelColor(origin.x + SERVERS[s].x, origin.y + SERVERS[s].y).equals(Color.green))
        marked = marked == -1 ? s : -2;
    return marked;
  }

  @Test
  public void eachScenarioMarksTheServerHoldingTheAnswer() throws Exception {
    assertEquals(0, play(LOCAL, "Iterative"));
    assertEquals(1, play(ROOT, "Iterative"));
    // The intermediate and authoritative scenarios are expected to end at the authoritative server
    // (index 2) in both modes.
    assertEquals(2, play(INTERMEDIATE, "Iterative"));
    assertEquals(2, play(INTERMEDIATE, "Recursive"));
    assertEquals(2, play(AUTHORITATIVE, "Iterative"));
    assertEquals(2, play(AUTHORITATIVE, "Recursive"));
  }

  @Test
  public void startStaysDisabledUntilResetOrAChoiceChange() throws Exception {
    play(LOCAL, "Iterative");
    // Leaves time for anything that might re-enable Start, so the check below is not made too
    // soon.
    Thread.sleep(200);
    assertFalse(dns.pwrbtn.isEnabled());
    AppletHost.press(dns.reset);
    assertTrue(dns.pwrbtn.isEnabled());
    assertEquals("Start", dns.pwrbtn.getLabel());

    AppletHost.press(dns.pwrbtn);
    AppletHost.waitFor("Start to be disabled", 10000, () -> !dns.pwrbtn.isEnabled());
    // Changing the scene while a run is under way is expected to enable Start again without a
    // Reset.
    AppletHost.choose(dns.scene, ROOT);
    assertTrue(dns.pwrbtn.isEnabled());
  }
}

/*
 * Tests the TCP3 applet by finding its buttons and choices in the first child container and
 * reading its private counters by reflection. One test runs a whole transfer through the controls
 * and polls until the file is consumed and acknowledged, checking on every poll that the
 * advertised window never drops below zero. Another sets the buffer fields directly and calls
 * inc_winSize.
 */
import java.awt.Button;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TCP3Test {
  TCP3 tcp;
  Frame frame;
  List<Component> controls = new ArrayList<>();

  @Before
  public void show() throws Exception {
    tcp = new TCP3();
    frame = AppletHost.show(tcp, 600, 420);
    // Keeps the controls in the container's order, which the tests index by position.
    for (Component c : ((Container) tcp.getComponent(0)).getComponents())
      if (c instanceof Button || c instanceof Choice)
        controls.add(c);
  }

  @After
  public void close() {
    // Stopping before dispose ends any transfer the test left going.
    tcp.stop();
    frame.dispose();
  }

  Field field(String name) throws NoSuchFieldException {
    Field f = TCP3.class.getDeclaredField(name);
    // The counters are private, so reflection must be allowed to read and write them.
    f.setAccessible(true);
    return f;
  }

  /** Reads one of the applet's private counters, all in Kbytes. */
  int get(String name) {
    try {
      return field(name).getInt(tcp);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  // An 8 KB file through 4 KB buffers used to hang when the consumer emptied the receive buffer
  // while a segment was on its way.
  @Test
  public void startSendsAndConsumesTheWholeFile() throws Exception {
    // controls: Start, Stop, Resume, Reset, then the file size and buffer size choices
    AppletHost.choose((Choice) controls.get(4), "8 Kbytes");
    AppletHost.choose((Choice) controls.get(5), "4 Kbytes");
    AppletHost.press((Button) controls.get(0));
    AppletHost.waitFor("the file to be consumed and acknowledged", 150000, () -> {
      // Asserting inside the poll fails at once when the window goes negative, instead of waiting
      // out the timeout.
      assertTrue("advertised window " + get("Awindow_size"), get("Awindow_size") >= 0);
      return get("consumed_data") == 8 && get("ack") == 8;
    });
    assertEquals(8, get("seq"));
  }

  @Test
  public void consumptionOpensTheWindowToTheFreeSpace() throws Exception {
    field("receive_buff_size").setInt(tcp, 8);
    field("receive_buffer").setInt(tcp, 2);
    tcp.inc_winSize();
    // A buffer of 8 holding 2 leaves 8 − 2 = 6 free, the expected window.
    assertEquals(6, get("Rwindow_size"));
  }
}

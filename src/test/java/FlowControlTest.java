/*
 * Exercises the FlowControl applet on screen. Most tests choose sizes, press Start and poll the
 * applet's public fields. speedUp presses Faster until it disables itself, which shortens the long
 * waits. Two tests instead set fields directly on the event thread and call update, one of them
 * catching drawn text through a DebugGraphics. close always presses Reset before disposing, so no
 * run is left going.
 */
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import javax.swing.DebugGraphics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FlowControlTest {
  FlowControl fc;
  Frame frame;

  @Before
  public void show() throws Exception {
    fc = new FlowControl();
    frame = AppletHost.show(fc, 600, 500);
  }

  @After
  public void close() throws Exception {
    // Reset before dispose stops a transfer that a test started.
    AppletHost.press(fc.reset);
    frame.dispose();
  }

  /** Presses Faster until it disables itself and returns how many presses that took. */
  int speedUp() throws Exception {
    int presses = 0;
    // The cap of 20 ends the loop even if Faster never disables itself.
    while (fc.fast.isEnabled() && presses < 20) {
      AppletHost.press(fc.fast);
      presses++;
    }
    return presses;
  }

  @Test
  public void startRunsOneTransferToItsEnd() throws Exception {
    AppletHost.choose(fc.fileSize, "16 Kbytes");
    AppletHost.choose(fc.bufferSize, "8 Kbytes");
    AppletHost.press(fc.start);
    speedUp();
    // rightPacketsCounter must be above zero first, or both counters at 0 would match at once.
    AppletHost.waitFor("the consumer to take the file", 120000,
        () -> fc.rightPacketsCounter > 0 && fc.rightPacketsCount == fc.rightPacketsCounter);
    assertEquals(8, fc.rightPacketsCount);
    // 16384 is 16 × 1024 bytes, the whole 16 Kbyte file, both acknowledged and sent.
    assertEquals(16384, fc.ACK);
    assertEquals(16384, fc.SEQ);
    // After the transfer the applet is expected to return to its start state by itself, which also
    // clears SEQ to 0.
    AppletHost.waitFor("the start state", 10000, () -> fc.runn == 0 && fc.t == null);
    assertEquals("Start", fc.start.getLabel());
    assertEquals(0, fc.SEQ);
  }

  @Test
  public void fasterDisablesItselfAtTenMillisecondsPerFrame() throws Exception {
    AppletHost.press(fc.start);
    assertTrue(fc.fast.isEnabled());
    assertEquals(10, speedUp());
    // Ten presses take fps down to 10, where Faster disables itself.
    assertEquals(10, fc.fps);
    assertFalse(fc.fast.isEnabled());
  }

  // 16 KB over a 4 KB buffer goes as four 4 KB chunks, so the sender starts with 16 KB.
  @Test
  public void senderLabelCountsWholeChunks() throws Exception {
    AppletHost.choose(fc.fileSize, "16 Kbytes");
    AppletHost.choose(fc.bufferSize, "4 Kbytes");
    AppletHost.press(fc.start);
    // A fourth entry means all four chunks have been made.
    AppletHost.waitFor("the chunks", 5000, () -> fc.Packets[3] != null);
    AppletHost.press(fc.start);   // Stop, before the first chunk leaves
    // The first chunk is still at x 91, so it has not moved yet.
    assertEquals(91, fc.Packets[0].x);
    List<String> drawn = new ArrayList<>();
    AppletHost.onEdt(() -> {
      // Records every string that update draws into offGraphics instead of drawing it, so the
      // sender's label can be checked.
      fc.offGraphics = new DebugGraphics(fc.offImage.getGraphics()) {
        @Override
        public void drawString(String s, int x, int y) {
          drawn.add(s);
        }
      };
      fc.update(fc.getGraphics());
    });
    // The message lists what was drawn if "16" is missing.
    assertTrue(drawn.toString(), drawn.contains("16"));
  }

  @Test
  public void aRepaintAtTheSameCounterTakesNoSecondPacket() throws Exception {
    AppletHost.onEdt(() -> {
      // Fields are set on the event thread, where update also runs, so no paint interleaves.
      fc.rightBuffCount = 2;
      fc.rightPaketsLength = 30;
      fc.randomValue = fc.randomNumber;
      fc.sflag = 1;   // as run() leaves it after drawing the number
      fc.update(fc.getGraphics());
      // The second update runs at the same counter; with the count going from 0 to 1 and the
      // buffer from 2 to 1, only one packet is taken.
      fc.update(fc.getGraphics());
    });
    assertEquals(1, fc.rightPacketsCount);
    assertEquals(1, fc.rightBuffCount);
  }
}

/*
 * Shared palette of fixed AWT colors, held as static constants so any class in the package can
 * reuse the same Color instances.
 */
import java.awt.Color;

/*
 * COLORS Provides often used colors
 */

class Colors {
  static final Color MRed    = new Color(200, 21, 33);
  static final Color MBlue   = new Color(0, 0, 143);
  static final Color MGold   = new Color(204, 180, 0);
  static final Color MYellow = new Color(242, 215, 180);
  /**
   * This and the next two pass a fourth alpha argument of 80 out of 255, so they paint partly
   * transparent.
   */
  static final Color ABlue   = new Color(24, 35, 87, 80);
  static final Color ARed    = new Color(102, 0, 51, 80);
  static final Color AGold   = new Color(204, 180, 0, 80);
  static final Color AGreen  = new Color(0, 147, 0);
  static final Color MViolet = new Color(160, 0, 240);
  static final Color lgray   = new Color(105, 120, 141);
  static final Color mgray   = new Color(140, 140, 140);
  static final Color lightrose = new Color(200, 188, 212);
  static final Color  highlighter = new Color(169, 31, 93);
}

// A block drawn by FlowControl: its position and its height in pixels
class packet {
  int x;
  int y;
  int height;

  /**
   * Stores the three values as given, with no range checks.
   */
  packet(int x, int y, int height) {
    this.x = x;
    this.y = y;
    this.height = height;
  }
}

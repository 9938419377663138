/**
 * Three mutable static int settings, each zero until some code assigns it.
 */
class Constants {
  static int CableLength      = 0;
  static int FrameSize        = 0;
  static int TransmissionRate = 0;
}

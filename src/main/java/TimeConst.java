/**
 * Holds integer constants only, each static final, with no methods and no state.
 */
public class TimeConst{
  static final int SIFS=3;
  static final int DIFS=5;
  static final int RTS=15;
  static final int CTS=15;
  static final int PKT=60;
  static final int ACK=10;
  static final int Countdown=5;
  static final int timeout=1;
  static final int navRTS=94; 
  static final int navCTS=76;
 
}

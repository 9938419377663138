/*
 * Holds one packet's size and emission time as mutable package-private fields.
 */
package daltevia;

class Packet {
    double size;
    double emissionTime;

    Packet(double size, double emissionTime) {
        this.size = size;
        this.emissionTime = emissionTime;
    }
}

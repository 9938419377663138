/*
 * Pairs a packet's emission time with its Color.
 */
package solnezo;

import java.awt.Color;

class Packet
{
	/**
	 * Shared by every instance; the constructor does not set it.
	 */
	static final double emmissionDelay = 0.001;
	double emmissionTime;
	Color color;
	
	public Packet(double emmissionTime, Color color)
	{
		this.emmissionTime = emmissionTime;
		this.color = color;
	}
}

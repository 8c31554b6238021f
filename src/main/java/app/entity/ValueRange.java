package app.entity;

/**
 * A value and its maximum (Gauge.load).
 */
public class ValueRange
{
	public float value;
	public float max;
}

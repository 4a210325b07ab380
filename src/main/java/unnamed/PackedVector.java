/*
 * Declares a vector type with operations on packed long values and on other vectors, plus copying,
 * point mapping and clipping to a bounds rectangle.
 */
package unnamed;

public interface PackedVector {
	boolean isSpecified();

	void mapPoints(float[] arr);

	void mapPointsTo(PackedVector other, float[] arr);

	PackedVector copy();

	long minTo(PackedVector other, long val);

	long negate(long val);

	long distanceTo(PackedVector other, long val);

	long scale(long val);

	long scaleTo(long val);

	long offsetBy(long val);

	long unpack(long val);

	BoundsRect clipTo(PackedVector other, boolean clip);

	long packedOffset();
}

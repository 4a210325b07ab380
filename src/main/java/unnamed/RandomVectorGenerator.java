/*
 * Produces float noise vectors from one java.util.Random, kept for the generator's lifetime.
 */
package unnamed;

import java.util.Random;

/** Random vectors for the synthesizer; kind 2 draws Gaussian noise. */
public final class RandomVectorGenerator {
    private final Random random = new Random();

    public RandomVectorGenerator(byte kind) {
    }

    /** size values of zero-mean Gaussian noise with standard deviation scale. */
    public float[] gaussian(float scale, int size) {
        // A size of 0 gives an empty array, and a negative size throws NegativeArraySizeException;
        // a scale of 0 gives all zeros.
        float[] values = new float[size];
        for (int i = 0; i < size; i++) {
            values[i] = (float) random.nextGaussian() * scale;
        }
        return values;
    }
}

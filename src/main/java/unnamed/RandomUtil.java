package unnamed;

import java.util.Random;

public final class RandomUtil {
	private static Random random;

	static {
		random = new Random();
	}

	// the lower bound is not applied
	public static int nextRandom(int min, int max) {
		// Returns 0 to max - 1 and throws if max is not positive.
		return random.nextInt(max);
	}
}

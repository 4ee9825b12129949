package de.hp.imagescale;

public class MemUtils {
	public static final float BYTES_IN_MB = 1024 * 1024;

	/**
	 * @return float representing a number of megabytes which are currently
	 *         free in Dalvik runtime.
	 */
	public static float megabytesFree() {
		final long totalVmMemory = Runtime.getRuntime().totalMemory();
		final float totalVmMemoryInMB = totalVmMemory / BYTES_IN_MB;
		// Max heap minus heap currently reserved. For example, 256 MB max and 64 MB total gives
		// 192. Free space inside the reserved heap is not counted.
		return MemUtils.megabytesAvailable() - totalVmMemoryInMB;
	}

	/**
	 * @return float representing max numbers of megabytes which may be
	 *         allocated by Dalvik runtime.
	 */
	public static float megabytesAvailable() {
		final long maxVmMemory = Runtime.getRuntime().maxMemory();
		final float maxVmMemoryInMB = maxVmMemory / BYTES_IN_MB;
		return maxVmMemoryInMB;
	}
}

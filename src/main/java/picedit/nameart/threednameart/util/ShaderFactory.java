package picedit.nameart.threednameart.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;

/**
 * Colourful shaders spanning an area of the given size.
 */
public class ShaderFactory {

	private static final int[] COLORS = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA};

	private final Point size;

	public ShaderFactory(Context context, Point size) {
		this.size = size;
	}

	public Shader createGradientShader() {
		return new LinearGradient(0, 0, size.x, size.y, COLORS, null, Shader.TileMode.MIRROR);
	}

	public Shader createRadialShader() {
		// RadialGradient refuses a radius of 0, which an area not laid out yet would give.
		return new RadialGradient(size.x / 2f, size.y / 2f, Math.max(1, Math.max(size.x, size.y) / 2f), COLORS, null,
				Shader.TileMode.MIRROR);
	}

	public Shader createSweepShader() {
		return new SweepGradient(size.x / 2f, size.y / 2f, COLORS, null);
	}
}

package app.graphics.shader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * The game's two sprite shaders, compiled from shaders/ in the assets when first used:
 * the outline effect shader and the grayscale shader.
 */
public class ShaderBank {

	public static ShaderProgram effectShader = new ViewportShader(read("shaders/sprite.vert"), read("shaders/outline.frag"));

	public static ShaderProgram grayscaleShader = new BasicShader(read("shaders/sprite.vert"), read("shaders/grayscale.frag"));

	private static String read(String path) {
		return Gdx.files.internal(path).readString();
	}
}

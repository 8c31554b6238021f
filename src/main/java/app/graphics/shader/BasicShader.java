/*
 * Wraps a ShaderProgram compiled from vertex and fragment source and adds a prepare() hook, which
 * does nothing here.
 */
package app.graphics.shader;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class BasicShader extends ShaderProgram {
	
	public BasicShader(String vertexShader, String fragmentShader) {
		super(vertexShader, fragmentShader);
	}

	public void prepare() {
		// nothing for the default shader
	}
	
}

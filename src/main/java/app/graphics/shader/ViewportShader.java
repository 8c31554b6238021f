/*
 * A ShaderProgram that sets its uniforms each time it is bound: viewportInverse and color from its
 * fields, plus a fixed offset of 0.5 and a step of 0.25.
 */
package app.graphics.shader;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

final class ViewportShader extends ShaderProgram {
	
	Vector2 viewportInverse = new Vector2(0.005f, 0.005f);
	Vector3 color = new Vector3(1f, 0f, 0f);
	
	
	ViewportShader(String vertexShader, String fragmentShader) {
		super(vertexShader, fragmentShader);
	}
	
	/**
	 * The uniforms are set after super.begin() because setUniformf writes to the program that is
	 * currently bound.
	 */
	@Override
	public void begin() {
		super.begin();
		setUniformf("u_viewportInverse", viewportInverse);
		setUniformf("u_offset", 0.5f);
		setUniformf("u_step", 0.25f);
		setUniformf("u_color", color);
	}
}

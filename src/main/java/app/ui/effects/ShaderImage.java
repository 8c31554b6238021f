/*
 * Draws an Image either in the normal way or through ShaderBank.effectShader. The choice is made
 * on each draw from a flag that starts false and is set with setShaderEnabled. The constructors
 * only pass their arguments on to the matching Image constructors.
 */
package app.ui.effects;

import app.graphics.shader.ShaderBank;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

public class ShaderImage extends Image {

    private boolean shaderEnabled;

    /**
     * The no-argument form leaves the image without a drawable until one is set.
     */
    public ShaderImage() {}

    public void setShaderEnabled(boolean shaderEnabled) {
        this.shaderEnabled = shaderEnabled;
    }

    public boolean isShaderEnabled() {
        return shaderEnabled;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (shaderEnabled) {
            // The effect shader is set on the batch only around this actor's own draw. Setting
            // null afterwards returns the batch to its default shader, so the actors drawn later
            // are not affected.
            batch.setShader(ShaderBank.effectShader);
            super.draw(batch, parentAlpha);
            batch.setShader(null);
        } else {
            super.draw(batch, parentAlpha);
        }
    }

    public ShaderImage(Drawable drawable, Scaling scaling, int align) {
        super(drawable, scaling, align);
    }

    public ShaderImage(Drawable drawable, Scaling scaling) {
        super(drawable, scaling);
    }

    public ShaderImage(Drawable drawable) {
        super(drawable);
    }

    public ShaderImage(NinePatch patch) {
        super(patch);
    }

    public ShaderImage(Skin skin, String drawableName) {
        super(skin, drawableName);
    }

    public ShaderImage(Texture texture) {
        super(texture);
    }

    public ShaderImage(TextureRegion region) {
        super(region);
    }
}

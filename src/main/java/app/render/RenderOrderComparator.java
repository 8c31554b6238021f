/*
 * Builds one packed int sort key per sprite entity and compares the two keys. From the most
 * significant bits down, the key holds the finished flag, the layer ordinal, the shader hash and
 * the texture hash. Finished sprites sort after all others, then by layer. Within a layer, sprites
 * with the same shader and texture end up next to each other.
 */
package app.render;

import app.entity.AnimationState;
import app.entity.SpriteStyle;

import app.ecs.Entity;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.privodex.game.core.Mappers;

import java.util.Comparator;

/**
 * Render ordering comparator.
 */

class RenderOrderComparator implements Comparator<Entity> {
	final static int LAYER_BASE = 1;
	final static int SHADER_MASK = 0x3f;
	final static int TEXTURE_MASK = 0xff;
	final static int ALPHA_MASK = 0xff;
	/**
	 * Bit use in the key: the finished flag at bit 30, the layer ordinal at bits 22 to 29, the
	 * shader hash at bits 14 to 19 and the texture hash at bits 6 to 13. Bit 31 is never set, so
	 * every key is non-negative and a plain int comparison orders keys correctly.
	 */
	final static int DEPTH_SHIFT = 30;
	final static int SHADER_SHIFT = DEPTH_SHIFT - 8;
	final static int TEXTURE_SHIFT = SHADER_SHIFT - 8;
	final static int BLEND_SHIFT = TEXTURE_SHIFT - 8;

	final SpriteRenderSystem owner;

	RenderOrderComparator(SpriteRenderSystem i_system) {
		owner = i_system;
	}

	@Override
	public int compare(Entity entity1, Entity entity2) {
		int result = 0;
		AnimationState sprite1 = Mappers.animations.getSafe(entity1);
		AnimationState sprite2 = Mappers.animations.getSafe(entity2);
		SpriteStyle style1 = Mappers.Bodies.get(entity1);
		SpriteStyle style2 = Mappers.Bodies.get(entity2);

		int pkdLayer1 = 0;
		int pkdLayer2 = 0;
		if (style1.finished) {
			pkdLayer1 |= (1 << DEPTH_SHIFT);
		}
		if (style2.finished) {
			pkdLayer2 |= (1 << DEPTH_SHIFT);
		}
		// Worked example: a finished sprite on layer ordinal 2 starts with (1<<30)|(2<<22) =
		// 1082130432, which is above any unfinished sprite's key.
		pkdLayer1 |= (style1.layer.ordinal() & 0xff) << SHADER_SHIFT;
		pkdLayer2 |= (style2.layer.ordinal() & 0xff) << SHADER_SHIFT;

		if (style1.shader != null) {
			int shaderBits = style1.shader.hashCode();
			pkdLayer1 |= (shaderBits & SHADER_MASK) << TEXTURE_SHIFT;
		}
		if (style2.shader != null) {
			int shaderBits = style2.shader.hashCode();
			pkdLayer2 |= (shaderBits & SHADER_MASK) << TEXTURE_SHIFT;
		}

		// An animated entity is keyed by its current frame, so its texture bits can change as the
		// animation advances.
		TextureRegion region1 = (sprite1 == null) ? style1.region : sprite1.getCurrentFrame();
		TextureRegion region2 = (sprite2 == null) ? style2.region : sprite2.getCurrentFrame();

		if (region1 != null) {
			int textureBits = region1.getTexture().hashCode();
			pkdLayer1 |= (textureBits & TEXTURE_MASK) << BLEND_SHIFT;
		}

		if (region2 != null) {
			int textureBits = region2.getTexture().hashCode();
			pkdLayer2 |= (textureBits & TEXTURE_MASK) << BLEND_SHIFT;
		}

		if (pkdLayer1 > pkdLayer2) {
			result = 1;
		} else if (pkdLayer1 < pkdLayer2) {
			result = -1;
		}
		return result;
	}

}

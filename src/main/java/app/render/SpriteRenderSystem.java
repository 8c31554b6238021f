/*
 * Draws entities through one SpriteBatch, in the order kept by RenderOrderComparator. Each added
 * entity is first prepared by the subclass, then appended, and then the whole list is re-sorted.
 * Each render pass draws that list in order. begin() applies the camera projection and opens the
 * batch, and end() closes it. setContext must run before begin(), because it creates the batch and
 * records its default shader.
 */
package app.render;

import app.entity.Position;
import app.entity.SpriteStyle;

import app.ecs.Entity;
import app.ecs.utils.EntityArray;
import engine.Family;
import engine.EntitySystem;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.privodex.game.core.GameContext;
import com.privodex.game.core.Mappers;
import com.privodex.game.core.Updatable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Sprite rendering system.
 */

public abstract class SpriteRenderSystem extends EntitySystem implements Updatable {

	Camera camera;
	SpriteBatch batch;

	ShaderProgram defaultShader;
	ShaderProgram activeShader;

	/**
	 * Records whether additive blending is set, so setBlendFunction is called only when the
	 * finished flag differs between consecutive sprites. It starts false, which matches the
	 * SpriteBatch default blend.
	 */
	boolean blendingEnabled;

	int drawIndex;

	/**
	 * Scratch region reused for every draw. The style's region is copied into it, so flip()
	 * changes only this copy and leaves style.region untouched.
	 */
	TextureRegion spriteRegion = new TextureRegion();

	ArrayList<Entity> sprites = new ArrayList<Entity>();

	private Comparator<Entity> sortOrder = new RenderOrderComparator(this);

	public SpriteRenderSystem(Family i_search) {
		super(i_search);
	}

	@Override
	public void setContext(GameContext i_context) {
		camera = i_context.getCamera();
		batch = new SpriteBatch();
		defaultShader = batch.getShader();
	}

	@Override
	protected void begin() {
		// Begin only if there are sprites. end() checks the same condition, so begin and end stay
		// paired.
		if (sprites.size() > 0) {
			batch.setProjectionMatrix(camera.combined);
			batch.begin();
		}
	}

	@Override
	protected void end() {
		if (sprites.size() > 0) {
			batch.end();
		}
	}

	@Override
	protected void onEntityAdded(Entity entity) {
		prepareSprite(entity);
		sprites.add(entity);
		// If the comparator throws, the stack trace is printed and the entity stays in the list,
		// possibly out of order.
		try {
			Collections.sort(sprites, sortOrder);
		} catch (Exception ignore) {
			ignore.printStackTrace();
		}
	}

	@Override
	protected void onEntityRemoved(Entity entity) {
		super.onEntityRemoved(entity);
		// Removing an entity keeps the remaining sprites in their sorted order, so no re-sort is
		// needed.
		sprites.remove(entity);
	}

	protected void drawSprite(Entity entity) {
		Position origin = Mappers.Positions.get(entity);
		SpriteStyle style = Mappers.Bodies.get(entity);
		// Sprites with no texture, or with paused set, are skipped entirely, including the shader
		// and blend changes.
		if (style.region.getTexture() != null && !style.paused) {
			applyShader(style);

			spriteRegion.setRegion(style.region);
			batch.setColor(style.red, style.green, style.blue, style.alpha);

			if (style.flipX || style.flipY) {
				spriteRegion.flip(style.flipX, style.flipY);
			}

			// Looping sprites use the region's own size. Other sprites use frameCounter and
			// frameLimit as the width and height, so 10 and 20 give a 10x20 quad whatever the
			// region size.
			int w = style.looping ? spriteRegion.getRegionWidth() : style.frameCounter;
			int h = style.looping ? spriteRegion.getRegionHeight() : style.frameLimit;

			// low nibble of the mask aligns horizontally, high nibble vertically
			float x, y;
			// w / 2 is integer division. With mask 0x22, w 15, h 9 and origin (100,100), the
			// corner lands at (93,96).
			switch (style.mask & 0xf) {
			case 2:
				x = origin.x - w / 2;
				break;
			case 4:
				x = origin.x - w;
				break;
			default:
				x = origin.x;
			}

			switch (style.mask & 0xf0) {
			case 32:
				y = origin.y - h / 2;
				break;
			case 64:
				y = origin.y - h;
				break;
			default:
				y = origin.y;
			}

			// Finished sprites draw with additive blending (GL_ONE destination factor). All other
			// sprites use standard alpha blending.
			if (style.finished) {
				if (!blendingEnabled) {
					batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
					blendingEnabled = true;
				}
			} else {
				if (blendingEnabled) {
					batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
					blendingEnabled = false;
				}
			}

			// Looping sprites scale and rotate about their centre. Other sprites use offsetX and
			// offsetY as the origin.
			if (style.looping) {
				batch.draw(spriteRegion, x, y, (int) (w / 2), (int) (h / 2), w, h, style.scaleX, style.scaleY,
						style.rotation);
			} else {
				batch.draw(spriteRegion, x, y, style.offsetX, style.offsetY, w, h, style.scaleX, style.scaleY,
						style.rotation);
			}
		}
	}

	@Override
	protected void render(EntityArray<Entity> i_list) {
		// Draws from the sorted sprites list in index order, so later entries are drawn over
		// earlier ones.
		int size = sprites.size();
		for (int r = 0; r < size; r++) {
			drawSprite(sprites.get(r));
		}
	}

	/**
	 * Calls setShader only when the shader the sprite needs (its own, or the default when it has
	 * none) differs from the batch's current one. Skipping repeat calls matters because
	 * SpriteBatch.setShader flushes pending sprites.
	 */
	private void applyShader(SpriteStyle style) {
		activeShader = batch.getShader();
		if (style.shader != null) {
			if (style.shader != activeShader) { 
				activeShader = style.shader;
				batch.setShader(activeShader);
			}
		} else if (activeShader != defaultShader) {
			activeShader = defaultShader;
			batch.setShader(activeShader);
		}
	}

	/**
	 * Called from onEntityAdded before the entity is appended and sorted, so the subclass can set
	 * the style data the comparator reads.
	 */
	protected abstract void prepareSprite(Entity entity);
}

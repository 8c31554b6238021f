/*
 * Lays out its visible children in a fixed rows-by-columns grid, filling the top row first, left
 * to right. The preferred size is cached: computeSize sizes every cell to the largest child
 * (preferred size for Layout actors, plain size otherwise), and invalidate marks the cache dirty
 * so the next getPrefWidth or getPrefHeight call recomputes it. layout splits the actual size
 * evenly among the cells. It then either stretches each child to its cell or centres it, shrinking
 * it to the cell when it does not fit.
 */
package ui.paging;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;
import com.badlogic.gdx.utils.Array;

public class GridGroup extends WidgetGroup {

	/**
	 * These defaults give the no-argument constructor a 3 by 3 grid.
	 */
	private int rows = 3, columns = 3;

	/**
	 * Starts dirty so the first preferred-size query computes the cache.
	 */
	private boolean dirty = true;
	private float computedWidth, computedHeight;
	private float maxCellWidth, maxCellHeight;

	private float padTop, padBottom, padLeft, padRight;
	private float spacingX, spacingY;

	private Drawable background;
	private boolean fillCells;

	public GridGroup () {
	}

	public void setGridPadding (float top, float left, float bottom, float right) {
		padTop = top;
		padLeft = left;
		padRight = right;
		padBottom = bottom;
	}

	public float getMaxCellHeight () {
		return maxCellHeight;
	}

	/**
	 * Counts invisible children too, unlike layout. Example: the widest child is 60, columns is 3,
	 * left and right padding are 5 each, and spacingX is 2, giving 60 * 3 + 10 + 2 * 2 = 194.
	 */
	protected void computeSize () {
		dirty = false;
		Array<Actor> children = getChildren();
		int childrenCount = children.size;
		float maxWidth = 0, maxHeight = 0;
		for (int i = 0; i < childrenCount; i++) {
			Actor child = children.get(i);
			if (child instanceof Layout) {
				Layout layout = (Layout)child;
				maxWidth = Math.max(maxWidth, layout.getPrefWidth());
				maxHeight = Math.max(maxHeight, layout.getPrefHeight());
			} else {
				maxWidth = Math.max(maxWidth, child.getWidth());
				maxHeight = Math.max(maxHeight, child.getHeight());
			}
		}
		maxCellWidth = maxWidth;
		maxCellHeight = maxHeight;
		computedWidth = maxWidth * columns + padLeft + padRight + (columns - 1) * spacingX;
		computedHeight = maxHeight * rows + padBottom + padTop + (rows - 1) * spacingY;
	}

	public int getCellCount () {
		return rows * columns;
	}

	@Override
	public void draw (Batch batch, float parentAlpha) {
		if (background != null) {
			background.draw(batch, getX(), getY(), getWidth(), getHeight());
		}
		super.draw(batch, parentAlpha);
	}

	public int getColumns () {
		return columns;
	}

	@Override
	public float getPrefHeight () {
		if (dirty) {
			computeSize();
		}
		return computedHeight;
	}

	@Override
	public float getPrefWidth () {
		if (dirty) {
			computeSize();
		}
		return computedWidth;
	}

	public int getRows () {
		return rows;
	}

	@Override
	public void invalidate () {
		super.invalidate();
		dirty = true;
	}

	@Override
	public void layout () {
		Array<Actor> children = getChildren();
		float x, y;
		float width = getWidth();
		float height = getHeight();
		// Inverts the preferred-size formula. With the numbers above and a width of 194, each cell
		// is (194 - 10 - 4) / 3 = 60.
		float cellWidth = (width - padLeft - padRight - (columns - 1) * spacingX) / columns;
		float cellHeight = (height - padBottom - padTop - (rows - 1) * spacingY) / rows;
		int childrenCount = children.size, cellIndex = 0;
		for (int childIndex = 0; childIndex < childrenCount; childIndex++) {
			Actor child = children.get(childIndex);
			// Hidden children take no cell, so cellIndex counts only the visible ones.
			if (!child.isVisible()) continue;
			float childWidth, childHeight;
			if (child instanceof Layout) {
				Layout childLayout = (Layout)child;
				childWidth = childLayout.getPrefWidth();
				childHeight = childLayout.getPrefHeight();
			} else {
				childWidth = child.getWidth();
				childHeight = child.getHeight();
			}

			// top to bottom, left to right
			int row = (rows - 1) - (cellIndex / columns);
			int column = (cellIndex % columns);
			x = padLeft + column * cellWidth + column * spacingX;
			y = padBottom + row * cellHeight + row * spacingY;

			if (fillCells) {
				child.setBounds(x, y, cellWidth, cellHeight);
			} else {
				// A child that is too large in either dimension takes the whole cell. Otherwise it
				// keeps its own size and is centred.
				if (childWidth > cellWidth || childHeight > cellHeight) {
					child.setBounds(x, y, cellWidth, cellHeight);
				} else {
					child.setBounds(x + (cellWidth - childWidth) * 0.5f, y + (cellHeight - childHeight) * 0.5f, childWidth, childHeight);
				}
			}
			cellIndex++;
		}
	}

	public void setBackground (Drawable background) {
		this.background = background;
	}

	public void setSpacing (float spacingX, float spacingY) {
		this.spacingX = spacingX;
		this.spacingY = spacingY;
	}

	public GridGroup (int rows, int columns) {
		this(rows, columns, false);
	}

	/**
	 * Padding and spacing keep their zero defaults until their setters are called.
	 */
	public GridGroup (int rows, int columns, boolean fillCells) {
		setGridSize(rows, columns);
		this.fillCells = fillCells;
	}

	public void setGridSize (int rows, int columns) {
		this.rows = rows;
		this.columns = columns;
	}
}

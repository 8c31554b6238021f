/*
 * Spreads a flat sequence of actors over GridGroup pages that form the content of a horizontally
 * paged PagedScrollPane. Actors are appended to the last page, and a new page starts once that
 * page holds rows * columns children. A global index maps to a page and a slot by dividing by that
 * cell count. Removing an actor pulls the first actor of each later page back onto the page before
 * it, so every page except the last stays full. Spacing and fill settings reach only the pages
 * created after they are set.
 */
package ui.paging;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Array;

public class PagedGridScrollPane extends PagedScrollPane {

	private float spacingX, spacingY;
	private boolean fillCells;

	private int rows = 3, columns = 3;


	public PagedGridScrollPane (int rows, int columns) {
		setAxis(HORIZONTAL);
		this.rows = rows;
		this.columns = columns;
	}

	/**
	 * Appends in page order, then cell order, so positions in the result match the global indexes
	 * used by getActorAt.
	 */
	public void collectActors (Array<Actor> actors) {
		Array<Actor> pages = getContent().getChildren();
		for (int iPage = 0, nPage = pages.size; iPage < nPage; iPage++) {
			Group page = (Group)pages.get(iPage);
			actors.addAll(page.getChildren());
		}
	}

	public void setSpacing (float spacingX, float spacingY) {
		this.spacingX = spacingX;
		this.spacingY = spacingY;
	}

	/** Removes the actor from its page and shifts the actors of the following pages back by one. */
	public void removeActorFromGrid (Actor child) {
		Array<Actor> children = getContent().getChildren();
		Group previousParent = null;
		Group parent = child.getParent();
		if (parent == null) {
			throw new IllegalStateException("child : " + child + " don't has a parent.");
		}
		// found stays true until the actor's page is reached. After the removal it turns false,
		// and each later page gives up its first actor to the page before it.
		boolean found = true;
		for (int iContainer = 0, nContainer = children.size; iContainer < nContainer; iContainer++) {
			Group container = (Group)children.get(iContainer);
			if (found) {
				if (container == parent) {
					container.removeActor(child);
					found = false;
				}
			} else {
				// Example with 3 by 3 pages holding 9, 9 and 4 actors, removing from page 0: page
				// 1's first actor moves to page 0, and page 2's first moves to page 1, leaving 9,
				// 9 and 3. A page that ends up empty is removed and the loop stops.
				Actor moveActor = container.getChildren().get(0);
				container.removeActor(moveActor);
				if (previousParent != null) {
					previousParent.addActor(moveActor);
				}
				if (container.getChildren().size == 0) {
					container.remove();
					break;
				}
			}
			previousParent = container;
		}
	}

	public Actor getActorAt (int globalIndex) {
		Array<Actor> items = getContent().getChildren();
		if (items.size <= 0) return null;
		int cellCount = rows * columns;
		// Example in a 3 by 3 grid: global index 11 is page 11 / 9 = 1, slot 11 % 9 = 2.
		int pageIndex = globalIndex / cellCount;
		int index = globalIndex % cellCount;
		return ((Group)items.get(pageIndex)).getChildren().get(index);
	}

	public Actor takeActorAt (int globalIndex) {
		Array<Actor> items = getContent().getChildren();
		if (items.size <= 0) return null;
		int cellCount = rows * columns;
		int pageIndex = globalIndex / cellCount;
		int index = globalIndex % cellCount;
		// Later actors, on this and the following pages, shift back by one.
		Actor actor = ((Group)items.get(pageIndex)).getChildren().get(index);
		// Looks the actor up before removing it, because the removal shifts later actors into its
		// slot.
		removeActorFromGrid(actor);
		return actor;
	}

	public void clearPages () {
		Array<Actor> children = getContent().getChildren();
		int innerChildCount = children.size;
		for (int i = 0; i < innerChildCount; i++) {
			WidgetGroup innerChild = (WidgetGroup)children.get(i);
			// Empties each page before content.clear removes the pages themselves.
			innerChild.clearChildren();
		}
		getContent().clear();
	}

	public int getCellsPerPage () {
		return rows * columns;
	}

	/** Returns total number of actor from all grid cells */
	public int getActorCount () {
		Array<Actor> items = getContent().getChildren();
		int count = 0;
		for (int i = 0, n = items.size; i < n; i++) {
			count += ((Group)items.get(i)).getChildren().size;
		}
		return count;
	}

	protected Group createPage () {
		// Captures the current rows, columns, fill and spacing values. Changing them later leaves
		// existing pages as they are.
		Group page = new GridGroup(rows, columns, fillCells);
		((GridGroup)page).setSpacing(spacingX, spacingY);
		return page;
	}

	/**
	 * Adds an actor to the last page, starting a new page when that one is full.
	 *
	 * @param actor
	 *
	 */
	public void addActorToGrid (Actor actor) {
		Array<Actor> items = getContent().getChildren();
		if (items.size > 0) {
			GridGroup page = (GridGroup)items.peek();
			// Goes through addItem only when a new page is needed, which marks the pane's layout
			// dirty.
			if (page.getChildren().size < page.getCellCount()) {
				page.addActor(actor);
			} else {
				Group newPage = createPage();
				newPage.addActor(actor);
				addItem(newPage);
			}
		} else {
			Group newPage = createPage();
			newPage.addActor(actor);
			addItem(newPage);
		}
	}

	public void setFillCells (boolean fillCells) {
		this.fillCells = fillCells;
	}
}

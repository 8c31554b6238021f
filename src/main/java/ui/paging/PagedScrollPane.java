/*
 * Moves its content under its own control instead of through ScrollPane's input handling.
 * initialize removes the inherited listeners and installs a FlickListener, which feeds pans and
 * flings into a Scroller. On each act, the scroller is advanced, its integer position is copied
 * into scrollPosX or scrollPosY and applied with scrollX or scrollY, and page listeners are told.
 * Once a move started by goToPage ends, currentPage is reset and the pan is ended. Pages are the
 * content Table's children, and layout rebuilds the table cells whenever the scroll area changes
 * size or items were added, so that each page fills the area minus padding.
 */
package ui.paging;

import app.util.Scroller;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

/** A {@link ScrollPane} that shows its content one page at a time.
 *
 * Each page is sized to the scroll area minus the padding. Panning moves the content along
 * the paging axis; releasing the pointer snaps to the nearest page and flinging moves
 * to a neighbouring page.
 */
public class PagedScrollPane extends ScrollPane {

	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	public static final int NO_PAGE = -1;

	public static final float DEFAULT_MAX_FLING_X = 2000f;
	public static final float DEFAULT_MAX_FLING_Y = 1000f;
	public static final float DEFAULT_MIN_FLING = 500f;

	private static final Interpolation PAGE_INTERPOLATION = new QuintOutInterpolation();

	/**
	 * scrollPosX and scrollPosY are the integer offsets last taken from the scroller. currentPage
	 * is the target of a running goToPage and is NO_PAGE otherwise.
	 */
	int
			scrollPosX,
			scrollPosY,
			currentPage = NO_PAGE;
	int axis = HORIZONTAL;
	/**
	 * panning runs from the first pan until endPan. flung keeps touchUp from snapping after a
	 * fling. layoutDirty forces the next layout to rebuild the cells.
	 */
	boolean
			panning,
			flung,
			layoutDirty;
	/**
	 * fractionX and fractionY carry the sub-pixel remainder of pan deltas. lastWidth and
	 * lastHeight detect size changes in layout.
	 */
	float
			fractionX,
			fractionY,
			lastWidth,
			lastHeight,
			padTop,
			padLeft,
			padRight,
			padBottom;
	/**
	 * The same value sets the duration of a single page move and is the base for multi-page fling
	 * durations.
	 */
	int pageDuration = 500;
	/**
	 * Compared against the absolute fling velocity in FlickListener.
	 */
	float
			maxFlingX = DEFAULT_MAX_FLING_X,
			maxFlingY = DEFAULT_MAX_FLING_Y,
			minFling = DEFAULT_MIN_FLING;
	Scroller scroller;
	private Array<PageListener> pageListeners;
	private Table content;

	public PagedScrollPane () {
		super(null);
		initialize();
	}

	/**
	 * Rounds to the nearest page and then clamps. Example: scrollPosX is 650 with a width of 400,
	 * so 1.625 + 0.5 = 2.125, which gives page 2.
	 */
	int computeNearestPage () {
		float scroll, length;
		if (axis == HORIZONTAL) {
			scroll = scrollPosX;
			length = getScrollWidth();
		} else {
			scroll = scrollPosY;
			length = getScrollHeight();
		}
		float result = (scroll / length) + 0.5f;
		return MathUtils.clamp((int)result, 0, getPageCount() - 1);
	}

	private void initialize () {
		content = new Table();

		setWidget(content);

		// flinging is handled by FlickListener
		setFlickScroll(false);
		setForceScroll(true, true);
		// scroll only along the paging axis
		if (axis == HORIZONTAL) {
			setScrollingDisabled(false, true);
		} else {
			setScrollingDisabled(true, false);
		}

		// Removing the inherited listeners leaves FlickListener, added below, as the only input
		// handler. It has to be added after this clear.
		getCaptureListeners().clear();
		getListeners().clear();

		setupOverscroll(50, 0, 0);

		scroller = new Scroller(PAGE_INTERPOLATION, false);

		addListener(new FlickListener(this));
	}

	@Override public void act (final float delta) {
		// Applies the scroller's position before super.act, in the same frame.
		updateScroll();
		super.act(delta);
	}

	/** Manually remove a page listener */
	public void removePageListener (PageListener pageListener) {
		if (pageListeners != null) pageListeners.removeValue(pageListener, true);
	}
	/** Called from act() to advance the scroller and apply its position. */
	public void updateScroll () {
		// While update returns true, the scroller's current position is taken and applied on the
		// paging axis only.
		if (scroller.update()) {
			if (axis == HORIZONTAL) {
				scrollPosX = scroller.getCurrX();
				scrollX(scrollPosX);
			} else {
				scrollPosY = scroller.getCurrY();
				scrollY(scrollPosY);
			}
			if (pageListeners != null) {
				for (int i = 0; i < pageListeners.size; i++) {
					pageListeners.get(i).onScrolled(scrollPosX, scrollPosY);
				}
			}
		} else if (currentPage != NO_PAGE) {
			currentPage = NO_PAGE;
			endPan();
		}
	}

	public Table getContent () {
		return content;
	}

	public int getNearestPage () {
		return computeNearestPage();
	}

	/** Returns the current number of pages */
	public int getPageCount () {
		return content.getChildren().size;
	}

	public boolean isPanning () {
		return panning;
	}

	protected void beginPan () {
		if (pageListeners != null) {
			// Listeners receive the page nearest to the position before the pan moves anything.
			int currentPage = computeNearestPage();
			for (int i = 0; i < pageListeners.size; i++) {
				pageListeners.get(i).onPageStart(this, currentPage);
			}
		}
		onPanStart();
	}

	protected void endPan () {
		if (panning) {
			panning = false;
			onPanEnd();
			if (pageListeners != null) {
				int currentPage = computeNearestPage();
				for (int i = 0; i < pageListeners.size; i++) {
					pageListeners.get(i).onPageEnd(this, currentPage);
				}
			}
		}
	}

	/** Scrolls to the page nearest to the current scroll position. */
	public void snapToNearestPage () {
		float scroll, length;
		if (axis == HORIZONTAL) {
			scroll = scrollPosX;
			length = getScrollWidth();
		} else {
			scroll = scrollPosY;
			length = getScrollHeight();
		}
		float result = (scroll / length) + 0.5f;
		goToPage((int)result, pageDuration);
	}

	@Override
	public void layout () {
		super.layout();
		float width = getScrollWidth();
		float height = getScrollHeight();
		// Rebuilds only on a size change or after items were added. The children are copied first
		// because clear removes them from content.
		if (content != null && (lastWidth != width || lastHeight != height || layoutDirty)) {
			layoutDirty = false;
			lastWidth = width;
			lastHeight = height;
			Array<Actor> children = new Array<Actor>(content.getChildren());
			final float contentWidth = width - padLeft - padRight;
			final float contentHeight = height - padTop - padBottom;
			content.clear();
			int childCount = children.size;
			for (int i = 0; i < childCount; i++) {
				// Every page gets a fixed cell of the scroll area minus padding. On the vertical
				// axis, each page goes on its own row.
				content.add(children.get(i)).height(contentHeight).width(contentWidth).pad(padTop, padLeft, padBottom, padRight);
				if (axis == VERTICAL)  content.row();
			}
		}
	}

	public static interface PageListener {
		/** Provides the scroll position after each scroller update */
		void onScrolled (float x, float y);

		/** Provides the nearest page index when panning starts */
		void onPageStart (PagedScrollPane scrollPane, int virtualPageIndex);
		/** Provides the nearest page index when panning ends */
		void onPageEnd (PagedScrollPane scrollPane, int virtualPageIndex);
	}

	/** Add a page listener */
	public void addPageListener (PageListener pageListener) {
		// Created lazily, and compared by identity so the same listener is never added twice.
		if (pageListeners == null) pageListeners = new Array<PageListener>();
		if (!pageListeners.contains(pageListener, true)) {
			pageListeners.add(pageListener);
		}
	}

	public void setPadTop (float padTop) {
		this.padTop = padTop;
	}

	public void setPageDuration (int pageDuration) {
		this.pageDuration = pageDuration;
	}

	public void setPadLeft (float padLeft) {
		this.padLeft = padLeft;
	}

	public void addItems (Actor... actors) {
		// Unlike addItem, this does not call invalidate. The dirty flag takes effect at the next
		// layout.
		layoutDirty = true;
		for (Actor actor : actors) {
			if (axis == HORIZONTAL) {
				content.add(actor).fillY().expandY();
			} else {
				content.add(actor).row();
			}
		}
	}

	public PagedScrollPane (Skin skin) {
		super(null, skin);
		initialize();
	}

	public void addItem (Actor item) {
		layoutDirty = true;
		if (axis == HORIZONTAL) {
			content.add(item).fill().expand();
		} else {
			content.add(item).fillY().expandY().row();
		}
		invalidate();
	}

	public void setPadRight (float padRight) {
		this.padRight = padRight;
	}

	/** Scrolls the pane by the given number of pixels along the paging axis.
	 * Deltas below one pixel are held back; the fractional part is accumulated and added to later deltas.
	 */
	public void applyPanDelta (float x, float y) {
		if (axis == HORIZONTAL) {
			x += fractionX;
			fractionX = 0;
			if (x >= 1) {
				int intX = (int)x;
				fractionX += x - intX;
				// A zero duration makes each pan step a jump rather than an animation.
				scroller.startScroll(scrollPosX, 0, intX, 0, 0);
			} else if (x <= -1) {
				int intX = (int)x;
				fractionX += x - intX;
				scroller.startScroll(scrollPosX, 0, intX, 0, 0);
			} else {
				fractionX = x;
			}
		} else {
			y += fractionY;
			fractionY = 0;
			if (y >= 1) {
				int intY = (int)y;
				fractionY += y - intY;
				scroller.startScroll(0, scrollPosY, 0, intY, 0);
			} else if (y <= -1) {
				int intY = (int)y;
				fractionY += y - intY;
				scroller.startScroll(0, scrollPosY, 0, intY, 0);
			} else {
				fractionY = y;
			}
		}
	}

	public void setAxis (int axis) {
		this.axis = axis;
	}

	public PagedScrollPane (Skin skin, String styleName) {
		super(null, skin, styleName);
		initialize();
	}

	public PagedScrollPane (Actor widget, ScrollPane.ScrollPaneStyle style) {
		super(null, style);
		initialize();
		addItem(widget);
	}

	public void goToPage (int page, int duration) {
		// clamp to an existing page, then scroll to it
		int virtualIndex = Math.max(0, Math.min(page, getPageCount() - 1));
		currentPage = virtualIndex;
		// Stops a running move before starting the next one from scrollPosX or scrollPosY.
		if (!scroller.isFinished()) scroller.finish();
		if (axis == HORIZONTAL) {
			// The target offset is page times the scroll width, and the distance is truncated to
			// an int. Example: page 2 at width 400 from 650 scrolls 150.
			float tmpX = virtualIndex * getScrollWidth();
			scroller.startScroll(scrollPosX, 0, (int)(tmpX - scrollPosX), 0, duration);
		} else {
			float tmpY = virtualIndex * getScrollHeight();
			scroller.startScroll(0, scrollPosY, 0, (int)(tmpY - scrollPosY), duration);
		}
	}

	public void setPadBottom (float padBottom) {
		this.padBottom = padBottom;
	}

	public void setPadding (float padTop, float padLeft, float padBottom, float padRight) {
		this.padTop = padTop;
		this.padLeft = padLeft;
		this.padBottom = padBottom;
		this.padRight = padRight;
	}

	@Override
	public float getPrefHeight () {
		// A fixed preferred size, 400 by 300, independent of the content.
		return 300;
	}

	@Override
	public float getPrefWidth () {
		return 400;
	}

	/**
	 * Subclass hooks. onPanStart runs after the listeners in beginPan, and onPanEnd runs before
	 * them in endPan.
	 */
	protected void onPanEnd () {}

	protected void onPanStart () {}
}

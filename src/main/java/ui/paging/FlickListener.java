/*
 * Turns touch gestures on a PagedScrollPane into paging moves by writing straight into the pane's
 * package-level state. A touch down clears the fling flag, the pan fractions and the current page
 * target, then calls finish on the scroller. Each pan forwards a delta along the paging axis, and
 * the first pan also starts the pane's pan. A fling faster than minFling jumps one or more pages.
 * On touch up, a pan that was not flung snaps to the nearest page.
 */
package ui.paging;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class FlickListener extends ActorGestureListener {

    final PagedScrollPane scrollPane;

    FlickListener(PagedScrollPane scrollPane) {
        this.scrollPane = scrollPane;
    }

    @Override
    public void fling(InputEvent event, float velocityX, float velocityY, int button) {
        float velX = Math.abs(velocityX), velY = Math.abs(velocityY);
        if (scrollPane.axis == PagedScrollPane.HORIZONTAL) {
            if (velX > scrollPane.minFling) {
                scrollPane.flung = true;
                int currentPage = scrollPane.computeNearestPage();
                // The default step of 1 (next page) covers negative velocity. Above maxFlingX the
                // step grows with speed: for velocityX = -6000, (int)6000 / 2000 = 3 pages, and
                // the duration is 3 * 500 / 2 + 500 = 1250 with the default pageDuration.
                int scrollX = 1, duration = 500;
                if (velX > scrollPane.maxFlingX) {
                    if (velocityX > 0) {
                        // Positive velocity moves back at least one page. The cast applies before
                        // the integer division, so -3000 gives -1.
                        scrollX = Math.min(-1, (int)-velocityX / 2000);
                    } else {
                        scrollX = Math.max(1, (int)-velocityX / 2000);
                    }
                    duration = Math.abs(scrollX) * scrollPane.pageDuration / 2 + scrollPane.pageDuration;
                } else if (velocityX > 0) {
                    scrollX = -1;
                }
                scrollPane.goToPage(currentPage + scrollX, duration);
            }
        } else {
            if (velY > scrollPane.minFling) {
                scrollPane.flung = true;
                int currentPage = scrollPane.computeNearestPage();
                int scrollY = 1, duration = 500;
                if (velY > scrollPane.maxFlingY) {
                    if (velocityY > 0) {
                        // The vertical axis uses a divisor of 1000 rather than 2000. For velocityY
                        // = 3500 this gives -3, which means three pages back.
                        scrollY = Math.min(-1, (int)-velocityY / 1000);
                    } else {
                        scrollY = Math.max(1, (int)-velocityY / 1000);
                    }
                    duration = Math.abs(scrollY) * scrollPane.pageDuration / 2 + scrollPane.pageDuration;
                } else if (velocityY > 0) {
                    scrollY = -1;
                }
                scrollPane.goToPage(currentPage + scrollY, duration);
            }
        }
    }

    @Override
    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
        if (!scrollPane.panning) {
            scrollPane.panning = true;
            scrollPane.beginPan();
        }
        if (scrollPane.axis == PagedScrollPane.HORIZONTAL) {
            // The horizontal delta is negated, while the vertical delta is passed through
            // unchanged.
            scrollPane.applyPanDelta(-deltaX, 0);
        } else {
            scrollPane.applyPanDelta(0, deltaY);
        }
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Reset happens before super.touchDown, so a fling or pan from an earlier gesture does not
        // carry into this one.
        scrollPane.flung = false;
        scrollPane.fractionX = 0;
        scrollPane.fractionY = 0;
        scrollPane.currentPage = PagedScrollPane.NO_PAGE;
        scrollPane.scroller.finish();
        super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);
        // A fling has already called goToPage, so only an unflung pan snaps here.
        if (!scrollPane.flung && scrollPane.panning) {
            scrollPane.snapToNearestPage();
        }
    }
}

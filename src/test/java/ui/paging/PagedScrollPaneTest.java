/*
 * Tests PagedScrollPane's drag, snap and page navigation with mocked Gdx globals and no GL
 * context. Each pane is 400 wide with three items, so page n sits at scrollPosX 400n, and a page
 * duration of 0 lets a page move finish on the next act(0).
 */
package ui.paging;

import static org.junit.Assert.*;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.scenes.scene2d.Actor;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mockito.Mockito;

public class PagedScrollPaneTest {

    @BeforeClass
    public static void graphics() {
        // scene2d reads these globals during layout, so mocks returning default values are enough.
        Gdx.graphics = Mockito.mock(Graphics.class);
        Gdx.app = Mockito.mock(Application.class);
        Gdx.files = Mockito.mock(Files.class); // scene2d's Cell keys its defaults on Gdx.files
    }

    private PagedScrollPane pane() {
        PagedScrollPane pane = new PagedScrollPane();
        pane.setPageDuration(0);
        pane.setSize(400, 300);
        for (int i = 0; i < 3; i++) pane.addItem(new Actor());
        pane.validate();
        return pane;
    }

    /**
     * act applies the pan delta; panning is then set back to true as if the finger were still
     * down.
     */
    private static void drag(PagedScrollPane pane, float pixels) {
        pane.applyPanDelta(pixels, 0);
        pane.act(0);
        pane.panning = true;
    }

    @Test
    public void releasingSnapsToTheNearestPage() {
        PagedScrollPane pane = pane();
        drag(pane, 250.4f);
        assertEquals(250, pane.scrollPosX);
        pane.snapToNearestPage();
        pane.act(0);
        // 250 is past the 200-pixel halfway point of the first page, so the snap goes to page 1 at
        // 400.
        assertEquals(400, pane.scrollPosX);
        assertEquals(1, pane.getNearestPage());

        // 400 - 230 leaves 170, under the 200 halfway point, so the snap goes back to page 0.
        drag(pane, -230f);
        pane.snapToNearestPage();
        pane.act(0);
        assertEquals(0, pane.scrollPosX);
        // The second act sees the finished page move and ends the pan.
        pane.act(0);
        assertFalse("the finished page move ends the pan", pane.isPanning());
    }

    @Test
    public void slowDragsAddUpTheirFractions() {
        PagedScrollPane pane = pane();
        // A single 0.6 moves no whole pixel; the remainder is carried, so two drags total 1.2 and
        // show as 1.
        drag(pane, 0.6f);
        drag(pane, 0.6f);
        assertEquals(1, pane.scrollPosX);
    }

    @Test
    public void goToPageStaysWithinThePages() {
        PagedScrollPane pane = pane();
        // Page 7 is clamped to the last index, 2, which sits at 2 × 400 = 800.
        pane.goToPage(7, 0);
        pane.act(0);
        assertEquals(800, pane.scrollPosX);
        assertEquals(2, pane.getNearestPage());
    }
}

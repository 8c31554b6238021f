package app.shop.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

/**
 * A row of tab buttons above the page of the selected tab. A tab's page is built by the callback
 * the first time the tab is selected; the listener hears every selection after its page is shown. The first tab added is selected.
 */
public class TabBar extends Table {

    /** Hears the selected tab. */
    public interface Listener {
        void onTabSelected(int index);
    }

    /** Builds the page of a tab. */
    public interface Callback {
        Actor createPage(int index);
    }

    final Callback callback;
    Listener listener;
    final Array<Button> tabs = new Array<>();
    final Array<Actor> pages = new Array<>();
    final ButtonGroup<Button> group = new ButtonGroup<>();
    final Table tabRow = new Table();
    final Container<Actor> page = new Container<>();
    int selected = -1;

    public TabBar(Callback callback) {
        this.callback = callback;
        add(tabRow).left();
        row();
        // The gap leaves room for the money bar the home panel places between tabs and page.
        add(page).expand().fill().padTop(45);
        page.fill();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void addTab(final Button tab) {
        tabs.add(tab);
        pages.add(null);
        group.add(tab);
        tabRow.add(tab);
        tab.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                select(tabs.indexOf(tab, true));
            }
        });
        // The first tab is selected from the start.
        if (tabs.size == 1) {
            select(0);
        }
    }

    public Actor getTab(int index) {
        return tabs.get(index);
    }

    public int getSelectedIndex() {
        return selected;
    }

    /** Shows the tab's page (building it the first time) and tells the listener. */
    public void select(int index) {
        if (pages.get(index) == null) {
            pages.set(index, callback.createPage(index));
        }
        selected = index;
        tabs.get(index).setChecked(true);
        page.setActor(pages.get(index));
        if (listener != null) {
            listener.onTabSelected(index);
        }
    }

    /** Lays the tab row out again with the visible tabs only. */
    public void refresh() {
        tabRow.clearChildren();
        for (Button tab : tabs) {
            if (tab.isVisible()) {
                tabRow.add(tab);
            }
        }
    }
}

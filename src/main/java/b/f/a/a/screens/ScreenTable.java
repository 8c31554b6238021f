/*
 * Table tied to a LoadingScreen; its draw only delegates to Table's, so it renders like a plain
 * Table.
 */
package b.f.a.a.screens;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

class ScreenTable extends Table {


    final LoadingScreen screen;

    ScreenTable(LoadingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}

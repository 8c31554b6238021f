/*
 * Runnable that shuts the game down: it exits the libGDX application first, then asks the game's
 * platform layer to exit.
 */
package app.game;

import com.badlogic.gdx.Gdx;

public class ExitTask implements Runnable {

    final MainGame game;
    
    public ExitTask(MainGame game){
        this.game = game;
    }

    @Override
    public void run() {
        Gdx.app.exit();
        game.getPlatform().exitGame();
    }
    
}

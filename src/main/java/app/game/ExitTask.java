package app.game;

import com.badlogic.gdx.Gdx;

class ExitTask implements Runnable {

    final MainGame game;
    
    ExitTask(MainGame game){
        this.game = game;
    }

    @Override
    public void run() {
        Gdx.app.exit();
        game.getPlatform().exitGame();
    }
    
}

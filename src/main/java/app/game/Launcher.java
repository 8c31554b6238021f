/*
 * Desktop entry point: opens a 1280 by 720 LWJGL3 window and runs the game with a desktop platform
 * implementation.
 */
package app.game;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import stub.desktop.DesktopPlatform;

public class Launcher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setWindowedMode(1280, 720);
		new Lwjgl3Application(new MainGame(new DesktopPlatform()), config);
	}
    
}

package app.game;

public class Launcher {

	public static void main(String[] args) {
	}
    
}

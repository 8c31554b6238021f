package app.battle.state;

/**
 * A request to the game server: its type (11 prestige, 16 hero upgrade) and the ids it carries.
 */
public class ServerRequest {

    public int type;
    public String playerId;
    public String userId;
    public String token;
    public int heroId;

    public ServerRequest(int type) {
        this.type = type;
    }
}
